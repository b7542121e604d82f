package elsator

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dashboard3.PromoDetailDialogFragment
import app.di.AppConfigModule
import com.quavalor.texasroadhouse.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import promo.DayPartPromoRepositoryProvider
import promoapi.ElsaTorApiProvider
import promoapi.ElsaTorConfig
import stubs.server.StandInServers
import java.time.LocalTime

/** J19's promo hero: the promo repository as the component builds it, against the day-part promo API, and the promotion's detail dialog. */
@RunWith(RobolectricTestRunner::class)
class PromoRepositoryTest {

    private fun repository(config: ElsaTorConfig) = DayPartPromoRepositoryProvider.provideElsaTorRepository(
        ElsaTorRepositoryFactory(), ElsaTorApiProvider.provideElsaTorApi(OkHttpClient.Builder(), config), config)

    @Test
    fun theHeroGetsThePromotionRunningNowAndNothingWhenTheApiIsUnreachable() {
        StandInServers.start()
        val host = AppConfigModule().provideHostService(RuntimeEnvironment.getApplication().getString(R.string.drabelioApiUrl))
        val promos = runBlocking { repository(host).fetchPromos().toList() }
        assertEquals(listOf(if (LocalTime.now().hour < 16) "Lunch Specials" else "Early Dine"),
            promos.map { (it as DynamicPromoData).title })

        assertTrue(runBlocking { repository(ElsaTorConfig("http://127.0.0.1:9/")).fetchPromos().toList() }.isEmpty())
    }

    @Test
    fun theDetailDialogShowsThePromotionWithItsHtmlBodyAsText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PromoDetailDialogFragment.show(activity.supportFragmentManager,
            DynamicPromoData("Early Dine", "From 4 pm", "Dinner favourites for two", "<p>Two <b>dinner</b> plates.</p>", "", null))
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.fragments.single().requireView()
        assertEquals("Early Dine", view.findViewById<TextView>(R.id.promoTitleTxt).text.toString())
        assertEquals("Two dinner plates.", view.findViewById<TextView>(R.id.promoInfo).text.toString().trim())
    }
}
