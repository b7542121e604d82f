package app.location.area

import app.location.Area
import app.location.Location2

/** The area around a point; the store search widens it step by step. */
data class GeoCircle(val center: Location2) : Area
