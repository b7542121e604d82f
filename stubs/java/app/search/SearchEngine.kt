// Stand-in for the Mapbox Search SDK's engine (the SDK is not served): it asks the stand-in
// geocoding route (stubs.server.GeocodingServer) for the places matching a query, off the main
// thread, and answers on the main thread. Only the members the app calls.
package app.search

import android.os.Handler
import android.os.Looper
import app.search.suggestion.PlaceResult
import app.search.suggestion.SearchSuggestion
import app.search.task.CancellableTask
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/** Which query an answer belongs to. */
class ResponseInfo(val query: String)

/** Where the engine sends its queries: the stand-in geocoding route on this machine. */
class SearchEngineSettings(val baseUrl: String = "http://127.0.0.1:18081/geocoding")

/** How many places to ask for, which kinds, and the point to rank them by nearness to. */
class SearchOptions(
    val limit: Int = 10,
    val proximity: Point? = null,
    val types: List<String> = emptyList(),
) {
    class Builder {
        private var limit = 10
        private var proximity: Point? = null
        private var types = emptyList<String>()

        fun limit(limit: Int) = apply { this.limit = limit }

        fun proximity(proximity: Point?) = apply { this.proximity = proximity }

        fun types(vararg types: String) = apply { this.types = types.toList() }

        fun build() = SearchOptions(limit, proximity, types)
    }
}

/** The SDK's shared services: the history of chosen places. */
class SearchServices private constructor() {
    fun historyProvider(): PlacesHistoryManager.PlacesCache = PlacesHistoryManager.getInstance().geoPlacesCache

    companion object {
        private val services = SearchServices()

        fun instance() = services
    }
}

class SearchEngine private constructor(private val settings: SearchEngineSettings) {

    /** The suggestions for the query, each holding its place. */
    fun search(query: String, options: SearchOptions, callback: ResultCallback): CancellableTask =
        answer({ fetch(query, options).map { SearchSuggestion(it.name, it.address, it) } },
            { callback.onResults(it, ResponseInfo(query)) }, callback::onError)

    /** The place of a suggestion; a suggestion already holds it. */
    fun selectSuggestion(suggestion: SearchSuggestion, callback: SearchCallback): CancellableTask =
        answer({ suggestion.place }, { callback.onPlaceResult(suggestion, it, ResponseInfo(suggestion.name)) },
            callback::onError)

    private fun fetch(query: String, options: SearchOptions): List<PlaceResult> {
        val params = mutableListOf("q=" + URLEncoder.encode(query, "UTF-8"), "limit=" + options.limit,
            "access_token=" + URLEncoder.encode(MapboxOptions.accessToken.orEmpty(), "UTF-8"))
        options.proximity?.let { params += "proximity=" + it.longitude() + "," + it.latitude() }
        if (options.types.isNotEmpty()) params += "types=" + options.types.joinToString(",")
        val connection = URL(settings.baseUrl + "?" + params.joinToString("&")).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) error("Geocoding answered " + connection.responseCode)
            val body = connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
            return body.getAsJsonArray("features").map { place(it.asJsonObject) }
        } finally {
            connection.disconnect()
        }
    }

    private fun place(feature: JsonObject): PlaceResult {
        val box = feature.getAsJsonArray("bbox")?.map { it.asDouble }
        return PlaceResult(
            feature.get("name").asString,
            feature.get("address").asString,
            Point.fromLngLat(feature.get("longitude").asDouble, feature.get("latitude").asDouble),
            feature.get("type").asString,
            box?.let { BoundingBox.fromLngLats(it[0], it[1], it[2], it[3]) },
        )
    }

    private fun <T> answer(work: () -> T, onAnswer: (T) -> Unit, onError: (Exception) -> Unit): CancellableTask {
        val task = CancellableTask()
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            val outcome = try {
                Result.success(work())
            } catch (e: Exception) {
                Result.failure(e)
            }
            main.post {
                if (!task.isCancelled) outcome.fold(onAnswer) { onError(it as Exception) }
            }
        }
        return task
    }

    companion object {
        private val executor = Executors.newCachedThreadPool { Thread(it, "search-engine").apply { isDaemon = true } }

        fun createSearchEngineWithBuiltInDataProviders(mode: SearchMode, settings: SearchEngineSettings) =
            SearchEngine(settings)
    }
}
