/*
 * DataSource.toDataSource maps ORIGINAL to CacheMode.OriginalData and CACHE to CachedData, and
 * throws IllegalStateException for CACHE_PREFERRED; runCatching captures that exception so its
 * exact class can be compared.
 */
package app.di

import app.location.DataSource
import app.model.CacheMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The store search turns its criteria into the SDK's cache mode. */
class GeoMappersTest {

    @Test
    fun dataOriginMapsToTheSdkCacheModeAndRejectsCachePreferred() {
        assertEquals(CacheMode.OriginalData, DataSource.ORIGINAL.toDataSource())
        assertEquals(CacheMode.CachedData, DataSource.CACHE.toDataSource())
        val failure = runCatching { DataSource.CACHE_PREFERRED.toDataSource() }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
    }
}
