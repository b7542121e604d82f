package places

import app.location.Location2

/** A place a search found: its name, its address, where it is, and the area it covers if known. */
data class Place(
    val name: String,
    val address: String,
    val location: Location2,
    private val region: Region? = null
) {
    fun getRegion(): Region? = region
}
