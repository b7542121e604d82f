/*
 * Each test builds a StoreManager2 over a proxy StoreRepository that accepts only
 * getStoresNearLocation. The proxy records the radius argument (index 2) and returns stores only
 * once that radius reaches foundFrom. The tests read queriedRadii to see which radii a search
 * tried and in what order, then check the stores and bounds returned.
 */
package app.data

import android.location.Location
import app.checkout2.StoreRepository
import app.model.CacheMode
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.seltatix.DrabeLioCoreSDK.Models.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store search widens its radius step by step until a query finds stores. */
@RunWith(RobolectricTestRunner::class)
class StoreManager2Test {

    /**
     * Radii in query order, for the manager built by manager().
     */
    private val queriedRadii = mutableListOf<Double>()

    private fun store(number: Int, latitude: Double) = Store().apply {
        setStoreNumber(number.toString())
        setLatitude(latitude)
        setLongitude(-98.0)
    }

    /** A repository that finds [stores] only at a radius of at least [foundFrom] miles. */
    private fun manager(stores: List<Store>, foundFrom: Double) = StoreManager2(answering<StoreRepository> { name, args ->
        check(name == "getStoresNearLocation") { name }
        val radius = args[2] as Double
        queriedRadii += radius
        // toMutableList gives each call its own copy of the list.
        if (radius >= foundFrom) stores.toMutableList() else mutableListOf()
    })

    private fun here() = Location("test").apply { latitude = 30.0; longitude = -98.0 }

    @Test
    fun locationSearchWidensFromThirtyMilesAndKeepsTheTenNearestStoresInDistanceOrder() {
        // Store k sits at latitude 30 + (13 − k) × 0.01, so store 12 at 30.01 is nearest to here()
        // at 30.0 and store 1 at 30.12 is farthest.
        val stores = (1..12).map { store(it, 30.0 + (13 - it) * 0.01) }
        val result = manager(stores, 55.0).findNearbyStoresByLocation(here(), CacheMode.OriginalData, 3)

        // With foundFrom 55, the radii 30 and 40 find nothing and 60 finds all twelve stores. That
        // takes three queries for 3 steps, and the ten nearest, stores 12 down to 3, come back
        // nearest first.
        assertEquals(listOf(30.0, 40.0, 60.0), queriedRadii)
        assertEquals((12 downTo 3).map { it.toString() }, result.stores.map { (it as Store).storeNumber })
    }

    @Test
    fun nothingFoundGivesAnEmptyListAroundTheDefaultRadius() {
        // foundFrom 1000 is never reached within 2 steps, so only 30 and 40 are tried.
        val result = manager(listOf(store(1, 31.0)), 1000.0).findNearbyStoresByLocation(here(), CacheMode.OriginalData, 2)

        assertEquals(listOf(30.0, 40.0), queriedRadii)
        assertTrue(result.stores.isEmpty())
        // Even an empty result carries bounds that contain the searched point.
        assertTrue(result.bounds.contains(LatLng(30.0, -98.0)))
    }

    @Test
    fun boundsSearchStartsAtTheBoundsRadiusAndRunsNoQueryWithoutSteps() {
        val bounds = LatLngBounds(LatLng(29.9, -98.1), LatLng(30.1, -97.9))
        val manager = manager(listOf(store(1, 30.0)), 0.0)

        // With 0 steps no query runs and the result is empty.
        assertTrue(manager.searchStoresInBounds(bounds, CacheMode.OriginalData, 0, false).stores.isEmpty())
        assertTrue(queriedRadii.isEmpty())

        val result = manager.searchStoresInBounds(bounds, CacheMode.OriginalData, 3, false)
        assertEquals(1, queriedRadii.size)
        // 9.14 matches the miles from the bounds' centre to a corner: 0.1° of latitude is about
        // 6.9 miles, 0.1° of longitude at latitude 30 about 6.0, and √(6.9² + 6.0²) ≈ 9.14.
        assertEquals(9.14, queriedRadii[0], 0.05)
        // The given bounds come back unchanged.
        assertEquals(bounds, result.bounds)
    }
}
