/*
 * Installs a store manager whose answer is fixed: four schedule slots, one of them null, whatever
 * is asked. It then queries one fetcher by way of ordering and data source. A cache read before
 * any original fetch finds nothing. One original fetch for pickup returns the business schedule
 * and fills the cache. A cached read then serves curbside, but nothing for delivery. The manager
 * is removed after each test.
 */
package app.ui.tooltip

import app.checkout2.StoreRepository
import app.data.answering
import app.data.installStoreManager
import app.data.removeStoreManager
import app.model.common.DataSourceMode
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import delivery.DeliveryMode2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store's hours for each way of ordering come from its schedules by kind, then from the cache. */
@RunWith(RobolectricTestRunner::class)
class StoreScheduleFetcherTest {

    /**
     * Each call makes a new Store numbered 7, so the cached hit at 258 is found for a different
     * instance than the one fetched.
     */
    private fun store() = Store().apply { setStoreNumber("7") }

    /**
     * Undoes installStoreManager after each test.
     */
    @After
    fun removeManager() = removeStoreManager()

    @Test
    fun schedulesAreFiledByKindThenServedFromTheCache() = runBlocking {
        val business = StoreSchedule().apply { type = "business" }
        val curbside = StoreSchedule().apply { type = "curbside" }
        val delivery = StoreSchedule().apply { type = "delivery" }
        // The answer ignores both arguments; the null sits between the business and curbside
        // entries.
        installStoreManager(answering<StoreRepository> { _, _ -> arrayOf(business, null, curbside, delivery) })
        val fetcher = StoreScheduleFetcher()

        // Nothing is cached yet, so a cache read comes back null.
        assertNull(fetcher.getSchedule(store(), DeliveryMode2.Pickup, DataSourceMode.CACHE))
        assertSame(business, fetcher.getSchedule(store(), DeliveryMode2.Pickup, DataSourceMode.ORIGINAL))
        // This is served from what the ORIGINAL fetch above left in the cache.
        assertSame(curbside, fetcher.getSchedule(store(), DeliveryMode2.Elvetro, DataSourceMode.CACHE))
        // A cache read for Delivery is null, even though a "delivery" schedule was in the answer.
        assertNull(fetcher.getSchedule(store(), DeliveryMode2.Delivery, DataSourceMode.CACHE))
    }
}
