// Stand-in for the Mapbox Search SDK's result and suggestion types (the SDK is not served).
package app.search.suggestion

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point

/** A place found: its name, its full address, where it is, its kind, and the area it covers if known. */
class PlaceResult(
    val name: String,
    val address: String,
    val coordinate: Point,
    val type: String,
    val boundingBox: BoundingBox?,
)

/** One suggestion shown for a query; choosing it gives its place. */
class SearchSuggestion(val name: String, val address: String, val place: PlaceResult)
