package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.PlacesSearchBinding
import app.hilt.AutocompleteSearchFragment
import app.model.common.DefaultLocation
import app.search.SearchOptions
import app.search.suggestion.PlaceResult
import com.quavalor.texasroadhouse.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import places.DefaultRegion
import places.Place
import places.PlaceSearchView

/**
 * The place search box that the location and delivery screens embed: tapping it opens the
 * autocomplete dialog with the Mapbox key, and the place chosen there goes to the listener.
 */
@AndroidEntryPoint
class AutocompleteFragment : AutocompleteFragmentBase(), PlaceSearchView {
    /** The Mapbox key; the component injects it. */
    @Inject
    lateinit var autocompleteString: String

    private var binding: PlacesSearchBinding? = null
    private var listener: PlaceSearchView.SearchListener? = null
    private var searchMode = PlaceSearchView.SearchMode.PLACE_NAME
    private var queryHint = ""
    private var query = ""

    override val fragment: Fragment
        get() = this

    override fun setSearchMode(mode: PlaceSearchView.SearchMode) {
        searchMode = mode
    }

    override fun setListener(listener: PlaceSearchView.SearchListener?) {
        this.listener = listener
    }

    override fun setQueryHint(hint: String) {
        queryHint = hint
        binding?.searchInput?.hint = hint
    }

    override fun search(query: String) {
        this.query = query
        binding?.searchInput?.setText(query)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PlacesSearchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_autocomplete, container, false)
        this.binding = binding
        // A screen that sets no hint keeps the layout's.
        if (queryHint.isNotEmpty()) binding.searchInput.hint = queryHint
        binding.searchInput.setText(query)
        // The box only opens the dialog, where the typing happens.
        binding.searchInput.isFocusable = false
        binding.searchInput.setOnClickListener { openSearch() }
        binding.searchButton.setOnClickListener { openSearch() }
        binding.clearButton.setOnClickListener { search("") }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun openSearch() {
        val options = when (searchMode) {
            PlaceSearchView.SearchMode.ADDRESS -> SearchOptions.Builder().types("address").build()
            PlaceSearchView.SearchMode.PLACE_NAME -> SearchOptions()
        }
        AutocompleteSearchFragment.show(childFragmentManager, autocompleteString, options,
            object : AutocompleteSearchFragment.SearchResultListener {
                override fun onSearchResult(result: PlaceResult) {
                    search(result.address)
                    listener?.onPlaceSelected(result.toPlace())
                }
            })
    }
}

/** The place a search result names, with the area it covers when the search gives one. */
fun PlaceResult.toPlace() = Place(
    name = name,
    address = address,
    location = DefaultLocation(coordinate.latitude(), coordinate.longitude()),
    region = boundingBox?.let {
        DefaultRegion(DefaultLocation(it.south(), it.west()), DefaultLocation(it.north(), it.east()))
    },
)
