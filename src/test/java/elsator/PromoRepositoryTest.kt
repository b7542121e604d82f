/*
 * Covers two parts of the promo hero: the repository that DayPartPromoRepositoryProvider builds
 * over an ElsaTor API whose server cannot be reached, and PromoDetailDialogFragment, which shows a
 * promotion's title and its HTML body rendered as plain text.
 */
package elsator

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dashboard3.PromoDetailDialogFragment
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
import org.robolectric.Shadows.shadowOf
import promo.DayPartPromoRepositoryProvider
import promoapi.ElsaTorApiProvider
import promoapi.ElsaTorConfig

/** The promo hero: the promo repository as the component builds it, with the day-part promo API out of reach, and the promotion's detail dialog. */
@RunWith(RobolectricTestRunner::class)
class PromoRepositoryTest {

    @Test
    fun theHeroGetsNothingWhenTheApiIsUnreachable() {
        // Nothing is expected to listen at this local address, so each request fails to connect.
        val config = ElsaTorConfig("http://127.0.0.1:9/")
        // runBlocking would rethrow an error from the flow, so an empty list shows that the
        // failure is absorbed and the hero gets no promos.
        assertTrue(runBlocking { DayPartPromoRepositoryProvider.provideElsaTorRepository(ElsaTorRepositoryFactory(),
            ElsaTorApiProvider.provideElsaTorApi(OkHttpClient.Builder(), config), config).fetchPromos().toList() }.isEmpty())
    }

    @Test
    fun theDetailDialogShowsThePromotionWithItsHtmlBodyAsText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PromoDetailDialogFragment.show(activity.supportFragmentManager,
            DynamicPromoData("Early Dine", "From 4 pm", "Dinner favourites for two", "<p>Two <b>dinner</b> plates.</p>", "", null))
        // The dialog is added by a posted fragment transaction; idling the main looper runs it, so
        // the fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.fragments.single().requireView()
        assertEquals("Early Dine", view.findViewById<TextView>(R.id.promoTitleTxt).text.toString())
        // trim drops the line breaks that rendering the paragraph tag leaves at the end.
        assertEquals("Two dinner plates.", view.findViewById<TextView>(R.id.promoInfo).text.toString().trim())
    }
}
