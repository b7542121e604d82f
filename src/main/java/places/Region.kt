package places

import app.location.Location2

/** A rectangle on the map, from its south-west to its north-east corner. */
interface Region {
    val southWest: Location2
    val northEast: Location2
}
