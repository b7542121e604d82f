// Stand-in for the Mapbox Search UI's adapter (the SDK is not served): it runs the typed query
// through the engine and lists the suggestions in the results view (the chosen places when the
// query is empty); a tapped row is selected through the engine and handed to the listener.
package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.PlacesHistoryManager
import app.search.ResponseInfo
import app.search.ResultCallback
import app.search.SearchCallback
import app.search.SearchEngine
import app.search.SearchOptions
import app.search.history.HistoryRecord
import app.search.holder.CallbackHolder
import app.search.holder.HolderResponseInfo
import app.search.holder.SearchResultData
import app.search.suggestion.PlaceResult
import app.search.suggestion.SearchSuggestion
import app.search.task.CancellableTask
import com.mapbox.search.ui.view.SearchResultsView

class SearchEngineUiAdapter(
    private val searchResultsView: SearchResultsView,
    private val searchEngine: SearchEngine,
    private val callbackHolder: CallbackHolder,
    private val historyProvider: PlacesHistoryManager.PlacesCache,
) {
    /**
     * The holder callbacks never fire in this stub, because the callbackHolder is never read. The
     * Mapbox adapter reports offline results through its listener.
     */
    interface Listener {
        fun onHistorySelected(historyRecord: HistoryRecord)

        fun onSearchResult(searchResult: PlaceResult, responseInfo: ResponseInfo)

        fun onError(e: Exception)

        fun onInfoClicked(responseInfo: ResponseInfo)

        fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)

        fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean

        fun onResultsShown(suggestion: SearchSuggestion, results: List<PlaceResult>, responseInfo: ResponseInfo)

        fun onSuggestionQueryClicked(suggestion: SearchSuggestion, responseInfo: ResponseInfo)

        fun onHolderResultsShown(results: List<SearchResultData>, responseInfo: HolderResponseInfo)

        fun onHolderResultSelected(searchResult: SearchResultData, responseInfo: HolderResponseInfo)
    }

    private var listener: Listener? = null
    private var pending: CancellableTask? = null

    init {
        searchResultsView.layoutManager = LinearLayoutManager(searchResultsView.context)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun search(query: String, options: SearchOptions = SearchOptions()) {
        pending?.cancel()
        if (query.isBlank()) {
            val history = historyProvider.records.filterIsInstance<HistoryRecord>().reversed()
            show(history.map { it.name }) { listener?.onHistorySelected(history[it]) }
            return
        }
        pending = searchEngine.search(query, options, object : ResultCallback {
            override fun onResults(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
                show(suggestions.map { it.name + "\n" + it.address }) { select(suggestions[it]) }
                listener?.onSuggestionsShown(suggestions, responseInfo)
            }

            override fun onError(e: Exception) {
                listener?.onError(e)
            }
        })
    }

    private fun select(suggestion: SearchSuggestion) {
        if (listener?.onSuggestionSelected(suggestion) == true) return
        pending = searchEngine.selectSuggestion(suggestion, object : SearchCallback {
            override fun onResults(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {}

            override fun onPlaceResult(suggestion: SearchSuggestion, result: PlaceResult, responseInfo: ResponseInfo) {
                historyProvider.add(HistoryRecord(result.name, result.coordinate))
                listener?.onSearchResult(result, responseInfo)
            }

            override fun onPlacesResult(suggestion: SearchSuggestion, results: List<PlaceResult>, responseInfo: ResponseInfo) {
                listener?.onResultsShown(suggestion, results, responseInfo)
            }

            override fun onError(e: Exception) {
                listener?.onError(e)
            }
        })
    }

    /** Lists the rows; tapping row i calls onRow(i). */
    private fun show(rows: List<String>, onRow: (Int) -> Unit) {
        // Each call swaps in a fresh adapter of plain text rows, so the results view shows none of
        // the Mapbox UI's own row layouts.
        searchResultsView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
                holder.itemView.setOnClickListener { onRow(position) }
            }
        }
    }
}
