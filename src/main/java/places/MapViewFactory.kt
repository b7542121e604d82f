package places

/**
 * Makes the map view that a location screen shows.
 */
interface MapViewFactory {
    fun createMapView(): MapView
}
