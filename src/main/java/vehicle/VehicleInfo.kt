package vehicle

/** The curbside vehicle a basket names: its make (as the customer gives it) and model. */
data class VehicleInfo(val make: String, val model: String)
