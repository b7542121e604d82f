package stores

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.ConfigRepository
import app.analytics.AppPreferences
import app.data.AppInitializer
import app.analytics.MParticleEventLogger
import app.di.StoreCache
import app.geo.LocationHelper
import app.hilt.StoreLocatorViewModel
import app.location.area.GeoBounds
import app.location.request.AreaRequest
import app.model.common.DefaultLocation
import app.ui.tooltip.StoreScheduleFetcher
import com.seltatix.apps.stock.views.store.detail.StoreDetailEvent
import com.seltatix.apps.stock.views.store.detail.StoreDetailFragmentArgs
import com.seltatix.apps.stock.views.store.detail.StoreDetailViewModel
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.LocationsPage
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import com.seltatix.drabelio.feature.location.search.pages.SearchAction
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import android.os.Bundle
import app.model.common.DeliveryType
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers
import user.UserRepository

/**
 * J7 against the stand-in ordering server: the stores around the device's location, none out at
 * sea, and a store's details with its hours, where a guest is asked to sign in for a favourite.
 */
@RunWith(RobolectricTestRunner::class)
class StoreSearchJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stores = StoreCache()

    private val guest = guestUserRepository()

    private val initializer = AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private var initializedHere = false

    @Before
    fun start() {
        StandInServers.start()
        // The app's start hands its user repository to AppInitializer; the store search asks it who is signed in.
        if (AppInitializer.getInstance() == null) {
            AppInitializer.initialize(guest, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigRepository::class.java)) { _, _, _ -> null } as ConfigRepository, "")
            initializedHere = true
        }
    }

    @After
    fun clearStores() {
        stores.clearCaches()
        if (initializedHere) initializer.set(null, null)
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

    /** The page a search screen makes of a point: the box 0.1 degrees around it. */
    private fun pageAround(latitude: Double, longitude: Double) = LocationsPage(
        PageName.NearbyPage,
        AreaRequest(GeoBounds(DefaultLocation(latitude - 0.1, longitude - 0.1), DefaultLocation(latitude + 0.1, longitude + 0.1)))
    )

    @Test
    fun storesNearTheDeviceAreListedAndTheOceanHasNone() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.25; longitude = -97.75; time = System.currentTimeMillis()
        })
        val here = LocationHelper.lastKnownLocation(context).toBlocking().single()

        val search = StoreLocatorViewModel(stores, stores, StoreScheduleFetcher(), guest, MParticleEventLogger(null), AppPreferences(context))
        search.setup(LocationSearchSetup(SearchSource.Order, true), PagesSetup(pageAround(here.latitude, here.longitude)), StoreLocatorViewModel.setupFactory)
        val found = search.pagesDataLiveData.await { !it?.get(PageName.NearbyPage).isNullOrEmpty() }!![PageName.NearbyPage]!!
        assertEquals(setOf("Riverside Grill", "Hillcrest Grill"), found.map { (it as SearchAction.StoreDataViewItem).store.name }.toSet())
        assertTrue(found.all { (it as SearchAction.StoreDataViewItem).storeExtra.storeSchedule != null })

        // A search out at sea: the page is replaced and comes back empty.
        search.updatePage(pageAround(0.0, -30.0))
        assertEquals(emptyList<SearchAction>(), search.pagesDataLiveData.await { it?.get(PageName.NearbyPage)?.isEmpty() == true }!![PageName.NearbyPage])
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
