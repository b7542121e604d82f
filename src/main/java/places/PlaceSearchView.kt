package places

import androidx.fragment.app.Fragment

/**
 * A view for searching places.
 */
interface PlaceSearchView {
    /**
     * Get the Fragment associated with this PlaceSearchView
     */
    val fragment: Fragment

    fun setSearchMode(mode: SearchMode)

    fun setListener(listener: SearchListener?)

    /** The text the empty search box shows. */
    fun setQueryHint(hint: String)

    fun search(query: String)

    interface SearchListener {
        fun onPlaceSelected(place: Place)

        // Empty default body, so listeners only need to handle selection.
        fun onDismissed() {}

        // Ignores every selection and dismissal. Use it where a non-null listener is required.
        object NoOpSearchListener : SearchListener {
            override fun onPlaceSelected(place: Place) {
            }
        }
    }

    enum class SearchMode {
        PLACE_NAME, ADDRESS
    }
}
