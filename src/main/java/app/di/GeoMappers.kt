/*
 * Extension functions that convert location and store models into other forms: a printable store
 * list, a CacheMode for a DataSource, and Google Maps LatLng and LatLngBounds or Android Location
 * values. Each is a plain conversion with no shared state.
 */
package app.di

import android.location.Location
import app.location.DataSource
import app.location.Location2
import app.location.Store2
import app.model.common.DataSourceMode
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.model.CacheMode
import app.location.area.GeoBounds

/**
 * Example: stores with ids 1 and 2 named A and B give "([1,A], [2,B])", and an empty list gives
 * "()".
 */
fun List<Store2>.formatList(): String =
    joinToString(prefix = "(", postfix = ")") { formatEntry(it) }

private fun formatEntry(entry: Store2): CharSequence =
    "[${entry.id},${entry.name}]"

/**
 * Only ORIGINAL and CACHE map to a mode; any other DataSource throws IllegalStateException naming
 * it.
 */
fun DataSource.toDataSource(): CacheMode =
    when (this) {
        DataSourceMode.ORIGINAL -> CacheMode.OriginalData
        DataSourceMode.CACHE -> CacheMode.CachedData
        else -> throw IllegalStateException("Unknown data origin ${this}")
    }

fun Location2.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun GeoBounds.toLatLngBounds(): LatLngBounds {
    return LatLngBounds(southWest.toLatLng(), northEast.toLatLng())
}

fun Location2.toLocation(): Location {
    // Uses "app" as the provider name, and only latitude and longitude are copied across.
    val location = Location("app")
    location.longitude = longitude
    location.latitude = latitude
    return location
}
