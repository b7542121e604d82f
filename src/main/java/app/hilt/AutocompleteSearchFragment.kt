/*
 * Shows a full-screen search dialog that turns typed text into searches and passes the chosen
 * place back to a listener supplied by the caller. The companion's show calls configure to store
 * the access key, search options and listener, and then shows the fragment. onViewCreated uses
 * these values to set the Mapbox token and to connect an engine, a results view and an adapter.
 * Edits in the input go to the adapter with the stored options, while a picked history record runs
 * its own search through the engine. Both paths end in finishWithResult, which clears the input,
 * notifies the listener and dismisses the dialog.
 */
package app.hilt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import logging.Logger
import app.search.ResponseInfo
import app.search.ResultCallback
import app.search.SearchCallback
import app.search.SearchEngine
import app.search.SearchEngineSettings
import app.search.SearchMode
import app.search.SearchOptions
import app.search.SearchServices
import app.search.history.HistoryRecord
import app.search.holder.CallbackHolder
import app.search.holder.HolderConfig
import app.search.holder.HolderResponseInfo
import app.search.holder.SearchResultData
import app.search.location.LocationSource
import app.search.suggestion.PlaceResult
import app.search.suggestion.SearchSuggestion
import app.search.task.CancellableTask
import app.search.ui.SearchEngineUiAdapter
import app.search.view.ResultsPresenter
import app.viewbinding.SearchBinding
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Point
import com.mapbox.search.ui.view.SearchResultsView
import ui.common.hideKeyboard

class AutocompleteSearchFragment : DialogFragment() {
    private lateinit var locationSource: LocationSource
    private lateinit var searchEngineUiAdapter: SearchEngineUiAdapter
    private lateinit var searchEngine: SearchEngine
    /**
     * Only configure sets this field. onViewCreated checks it with isInitialized and closes the
     * dialog when it was never set.
     */
    private lateinit var mapBoxKey: String
    private var resultListener: SearchResultListener? = null
    private var searchOptions: SearchOptions = SearchOptions()
    private var _binding: SearchBinding? = null
    /**
     * The getter throws between onDestroyView and the next onCreateView, so any code that may run
     * after the view is gone must check before reading it.
     */
    private val binding get() = _binding!!
    /**
     * finishWithResult raises this flag just before it clears the input, so the text change caused
     * by that clearing does not start a new search.
     */
    private var suppressTextChange = false
    private var pendingRequest: CancellableTask? = null

    /**
     * Turns a history record into a place by searching the record's name, limited to one
     * suggestion and biased toward the record's coordinate. It then selects that suggestion and
     * hands its single place result to finishWithResult. A failure at either step is only logged
     * and leaves the dialog open.
     */
    private fun selectHistory(history: HistoryRecord) {
        val query = history.name
        val point = history.coordinate
        val options =
            SearchOptions.Builder()
                .limit(1)
                .proximity(Point.fromLngLat(point.longitude(), point.latitude()))
                .build()
        searchEngine.search(
            query,
            options,
            object : ResultCallback {
                override fun onResults(
                    suggestions: List<SearchSuggestion>,
                    responseInfo: ResponseInfo,
                ) {
                    val firstSuggestion = suggestions.firstOrNull()
                    // When nothing matches, the dialog stays open and the listener is never
                    // called.
                    if (firstSuggestion == null) {
                        Logger.i("No suggestions for history: %s", query)
                        return
                    }
                    searchEngine.selectSuggestion(
                        firstSuggestion,
                        object : SearchCallback {
                            // Only a single place result closes the dialog; suggestion lists and
                            // multi-place results that arrive here are ignored.
                            override fun onResults(
                                suggestions: List<SearchSuggestion>,
                                responseInfo: ResponseInfo,
                            ) {}

                            override fun onPlaceResult(
                                suggestion: SearchSuggestion,
                                result: PlaceResult,
                                responseInfo: ResponseInfo,
                            ) {
                                finishWithResult(result)
                            }

                            override fun onPlacesResult(
                                suggestion: SearchSuggestion,
                                results: List<PlaceResult>,
                                responseInfo: ResponseInfo,
                            ) {}

                            override fun onError(e: Exception) {
                                Logger.error(e, "Selecting suggestion failed for: %s", query)
                            }
                        },
                    )
                }

                override fun onError(e: Exception) {
                    Logger.error(e, "Suggestions request failed for history: %s", query)
                }
            },
        )
    }

    private fun finishWithResult(result: PlaceResult) {
        // Returns when the dialog is no longer shown or is already being removed, so the binding
        // is only read while the view exists.
        if (!isVisible || isRemoving) return
        // Clear the text and then pass result to listener and dismiss
        suppressTextChange = true
        binding.searchInput.setText("")
        requireActivity().hideKeyboard()
        binding.resultsView.visibility = View.GONE
        // The listener is told before dismiss, while the fragment is still attached, and is
        // skipped when configure was never called.
        resultListener?.onSearchResult(result)
        dismiss()
    }

    /**
     * Must run before the fragment is shown, because onViewCreated reads the key and every later
     * text change reads the options.
     */
    fun configure(
        searchOptions: SearchOptions,
        mapBoxKey: String,
        listener: SearchResultListener,
    ) {
        this.searchOptions = searchOptions
        this.mapBoxKey = mapBoxKey
        resultListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels any request held in pendingRequest and drops the binding; from here on the binding
     * getter throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingRequest?.cancel()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen and replaces its background with a
        // transparent one, so only the inflated layout is visible.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.icon.setOnClickListener {
            dismiss()
        }

        // A fragment created without configure, such as one the system rebuilds after its state
        // was lost, has no key, so it closes instead of building a search engine.
        if (!::mapBoxKey.isInitialized) {
            Logger.d("AutocompleteSearchFragment: Mapbox key is not initialized")
            dismiss()
            return
        }

        // Sets the process-wide Mapbox access token before any of the search objects below are
        // created.
        MapboxOptions.accessToken = mapBoxKey
        locationSource = LocationSource.create()

        val controller = ResultsPresenter()
        binding.resultsView.initialize(SearchResultsView.Configuration(controller))

        // This geocoding engine serves both the adapter's typed searches and the direct searches
        // made by selectHistory.
        searchEngine =
            SearchEngine.createSearchEngineWithBuiltInDataProviders(
                SearchMode.GEOCODING,
                SearchEngineSettings(),
            )
        val holder = CallbackHolder.get(HolderConfig())
        val adapter =
            SearchEngineUiAdapter(
                searchResultsView = binding.resultsView,
                searchEngine = searchEngine,
                callbackHolder = holder,
                historyProvider = SearchServices.instance().historyProvider(),
            )
        searchEngineUiAdapter = adapter
        // Of these callbacks only history selection and a single search result do anything; all
        // the others have empty bodies or return false.
        adapter.setListener(
            object : SearchEngineUiAdapter.Listener {
                override fun onHistorySelected(historyRecord: HistoryRecord) {
                    selectHistory(historyRecord)
                }

                override fun onSearchResult(
                    searchResult: PlaceResult,
                    responseInfo: ResponseInfo,
                ) {
                    finishWithResult(searchResult)
                }

                override fun onError(e: Exception) {
                }

                override fun onInfoClicked(responseInfo: ResponseInfo) {
                }

                override fun onSuggestionsShown(
                    suggestions: List<SearchSuggestion>,
                    responseInfo: ResponseInfo,
                ) {
                }

                override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean = false

                override fun onResultsShown(
                    suggestion: SearchSuggestion,
                    results: List<PlaceResult>,
                    responseInfo: ResponseInfo,
                ) {
                }

                override fun onSuggestionQueryClicked(
                    suggestion: SearchSuggestion,
                    responseInfo: ResponseInfo,
                ) {
                }

                override fun onHolderResultsShown(
                    results: List<SearchResultData>,
                    responseInfo: HolderResponseInfo,
                ) {
                }

                override fun onHolderResultSelected(
                    searchResult: SearchResultData,
                    responseInfo: HolderResponseInfo,
                ) {
                }
            },
        )

        binding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The flag is cleared on the first change after finishWithResult. No search
                    // runs for that change.
                    if (suppressTextChange) {
                        suppressTextChange = false
                        return
                    }
                    val query = s.toString()
                    // Every other text change, including clearing to empty, issues a search with
                    // the configured options.
                    searchEngineUiAdapter.search(query, searchOptions)
                }

                override fun afterTextChanged(s: Editable) {
                }
            },
        )
        // Start with an empty query
        adapter.search("")
    }

    interface SearchResultListener {
        fun onSearchResult(result: PlaceResult)
    }

    companion object {
        /**
         * Calls configure before show, so the key, options and listener are in place by the time
         * onViewCreated runs; the fixed tag names the dialog in the fragment manager.
         */
        fun show(
            fragmentManager: FragmentManager,
            mapBoxKey: String,
            searchOptions: SearchOptions,
            listener: SearchResultListener,
        ) {
            val fragment = AutocompleteSearchFragment()
            fragment.configure(searchOptions, mapBoxKey, listener)
            fragment.show(fragmentManager, "AutocompleteSearchFragment")
        }
    }
}
