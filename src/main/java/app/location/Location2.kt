/*
 * Gives any latitude/longitude holder a distance method that delegates to the companion's
 * equirectangular estimate, in meters.
 */
package app.location

import kotlin.math.cos
import kotlin.math.sqrt

interface Location2 {
    val latitude: Double
    val longitude: Double
    fun distance(
        location: Location2,
        precise: Boolean = false,
    ) = Companion.distance(this, location, precise)

    companion object {
        // Equirectangular approximation of the distance in meters
        fun distance(locationA: Location2, locationB: Location2, precise: Boolean): Double {
            return if (precise) {
                throw IllegalStateException("Precise calculation is TBD.")
            } else {
                Math.toRadians(locationA.latitude - locationB.latitude).let { latDist ->
                    val longDist = Math.toRadians(locationA.longitude - locationB.longitude) *
                        cos(Math.toRadians(locationA.latitude + locationB.latitude) / 2)
                    // For two points 1° of latitude apart on one meridian, latDist is 0.017453 rad
                    // and longDist is 0, giving about 111,195 m.
                    sqrt(longDist * longDist + latDist * latDist) * radiusEarth
                }
            }
        }
        // Int constant, widened to Double in the product.
        const val radiusEarth = 6371000  // Radius of Earth in meters
    }
}
