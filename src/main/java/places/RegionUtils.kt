package places

import app.location.Location2
import app.model.common.DefaultLocation
import kotlin.math.max
import kotlin.math.min

/**
 * Create a "padded" region with the same center, expanded by the specified latitude and longitude deltas.
 * @param latDelta The latitude delta to apply
 * @param lngDelta The longitude delta to apply
 * @return A Region that is the specified region expanded by the deltas on each side.
 */
fun Region.expand(latDelta: Double, lngDelta: Double): DefaultRegion {
    // Each corner moves outward by the delta, so each span grows by twice it. For example,
    // latitudes 10..20 with latDelta 1 give 9..21. Nothing is clamped at the poles or wrapped at
    // the antimeridian.
    val sw = DefaultLocation(southWest.latitude - latDelta, southWest.longitude - lngDelta)
    val ne = DefaultLocation(northEast.latitude + latDelta, northEast.longitude + lngDelta)
    return DefaultRegion(sw, ne)
}

/**
 * Create a "padded" region large enough to include the location specified.
 * @param location The location the resulting Region needs to include
 * @return A Region that is the specified region expanded to include a location
 */
fun Region.include(location: Location2): DefaultRegion {
    // A location already inside leaves the region unchanged. For example, sw (10,10), ne (20,20)
    // and location (25,5) give sw (10,5) and ne (25,20).
    val sw = DefaultLocation(
        min(southWest.latitude, location.latitude),
        min(southWest.longitude, location.longitude)
    )
    val ne = DefaultLocation(
        max(northEast.latitude, location.latitude),
        max(northEast.longitude, location.longitude)
    )
    return DefaultRegion(sw, ne)
}
