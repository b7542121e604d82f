/*
 * Holds a map region as the two corner locations that the Region interface requires.
 */
package app.map

import app.location.Location2
import places.Region

internal data class AppRegion(
    override val southWest: Location2,
    override val northEast: Location2
) : Region
