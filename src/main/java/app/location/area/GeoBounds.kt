package app.location.area

import app.location.Area
import app.location.Location2

/** A box given by its south-west and north-east corners. */
data class GeoBounds(val southWest: Location2, val northEast: Location2) : Area
