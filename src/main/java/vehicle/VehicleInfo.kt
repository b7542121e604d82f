package vehicle

/** A curbside (elvetro) order's car as the basket's custom fields name it: its colour or make, and model. */
data class VehicleInfo(val make: String, val model: String)
