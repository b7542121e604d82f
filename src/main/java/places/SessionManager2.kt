package places

/**
 * Makes the map view that a location screen shows.
 */
interface SessionManager2 {
    fun createMapView(): MapView
}
