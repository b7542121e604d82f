package stores

import android.os.Looper
import androidx.lifecycle.LiveData
import app.analytics.MParticleEventLogger
import app.di.StoreCache
import com.seltatix.apps.stock.views.store.detail.StoreDetailEvent
import com.seltatix.apps.stock.views.store.detail.StoreDetailFragmentArgs
import com.seltatix.apps.stock.views.store.detail.StoreDetailViewModel
import com.seltatix.drabelio.core.api.DeliveryMode
import android.os.Bundle
import app.model.common.DeliveryType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers
import com.seltatix.apps.stock.AppStart

/**
 * J7 against the stand-in ordering server: a store's details with its hours, where a guest is asked
 * to sign in for a favourite (the store list itself: StoreSearchJobTest, from the app's start).
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchJobsTest {
    private val stores = StoreCache()

    private val guest = guestUserRepository()

    @Before
    fun start() {
        StandInServers.start()
        // The app's start hands its user repository to AppInitializer; the store search asks it who is signed in.
        AppStart.resetStatics()
    }

    @After
    fun clearStores() {
        stores.clearCaches()
    }

    /** Runs the main looper until the view model's background work has posted a value. */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(25)
        }
        return value
    }

    @Test
    fun aStoreShowsItsHoursAndAGuestIsAskedToSignInForAFavourite() {
        val detail = StoreDetailViewModel(guest, stores, stores, MParticleEventLogger(null))
        detail.initialize(StoreDetailFragmentArgs.fromBundle(Bundle().apply { putString("storeId", "1") }), DeliveryType.PICKUP as DeliveryMode)

        val store = detail.storeState.await()!!
        assertEquals("Riverside Grill", store.name)
        val hours = detail.scheduleState.await()!!
        assertTrue(hours.isOpen)
        assertNotNull(hours.storeSchedule!!.monday)

        detail.toggleFavorite(store)
        assertEquals(StoreDetailEvent.NotLoggedIn, detail.eventState.await()!!.data)
    }
}
