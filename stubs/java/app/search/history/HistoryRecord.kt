// Stand-in for the Mapbox Search SDK's history record (the SDK is not served): a place chosen before.
package app.search.history

import com.mapbox.geojson.Point

class HistoryRecord(val name: String, val coordinate: Point)
