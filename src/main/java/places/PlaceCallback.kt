package places

import app.location.Store2

/**
 * A convenience interface for delivering a result once a user has completed selecting a location
 */
interface PlaceCallback {
    /**
     * This code is invoked when the user selects a Store
     * @param store the seleted Store
     */
    fun onPlaceChosen(store: Store2)


    /**
     * A default no-op PlaceCallback implementation
     */
    object NoOpPlaceCallback : PlaceCallback {
        // Discards the chosen store. Use it where a callback is required but the result is not
        // needed.
        override fun onPlaceChosen(store: Store2) {
        }
    }
}
