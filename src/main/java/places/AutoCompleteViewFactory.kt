package places

import android.content.Context

/**
 * Makes the place search view that a location screen shows.
 */
interface AutoCompleteViewFactory {
    fun create(context: Context): PlaceSearchView
}
