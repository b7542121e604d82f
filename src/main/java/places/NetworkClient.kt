package places

import android.content.Context

/**
 * Makes the place search view that a location screen shows.
 */
interface NetworkClient {
    fun create(context: Context): PlaceSearchView
}
