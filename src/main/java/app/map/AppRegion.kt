package app.map

import app.location.Location2
import places.Region2

/**
 * Rectangular area given by its south-west and north-east corner locations.
 */
internal data class AppRegion(
    private val southWest: Location2,
    private val northEast: Location2
) : Region2 {

    override fun getNorthEast(): Location2 = northEast

    override fun getSouthWest(): Location2 = southWest
}
