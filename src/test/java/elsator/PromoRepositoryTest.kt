package elsator

import app.di.AppConfigModule
import com.quavalor.texasroadhouse.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promo.DayPartPromoRepositoryProvider
import promoapi.ElsaTorApiProvider
import promoapi.ElsaTorConfig
import stubs.server.StandInServers
import java.time.LocalTime

/** J19's promo hero: the promo repository as the component builds it, against the day-part promo API. */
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
}
