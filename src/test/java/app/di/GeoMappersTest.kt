package app.di

import app.location.DataSource
import app.location.area.GeoBounds
import app.model.CacheMode
import app.model.common.DefaultLocation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The store search turns its criteria into the SDK's cache mode and map bounds. */
class GeoMappersTest {

    @Test
    fun dataOriginMapsToTheSdkCacheModeAndRejectsCachePreferred() {
        assertEquals(CacheMode.OriginalData, DataSource.ORIGINAL.toDataSource())
        assertEquals(CacheMode.CachedData, DataSource.CACHE.toDataSource())
        val failure = runCatching { DataSource.CACHE_PREFERRED.toDataSource() }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
    }

    @Test
    fun areaBoundsKeepTheirCorners() {
        val bounds = GeoBounds(DefaultLocation(29.5, -98.0), DefaultLocation(30.5, -97.0)).toLatLngBounds()
        assertEquals(29.5, bounds.southwest.latitude, 0.0)
        assertEquals(-98.0, bounds.southwest.longitude, 0.0)
        assertEquals(30.5, bounds.northeast.latitude, 0.0)
        assertEquals(-97.0, bounds.northeast.longitude, 0.0)
    }
}
