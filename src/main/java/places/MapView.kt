package places

import android.content.Context
import androidx.fragment.app.Fragment
import app.location.Store2

/**
 * The map that a location screen shows: it is made by MapViewFactory, shows the stores and the
 * chosen place, and reports when the user moves it or picks a store.
 */
interface MapView {
    fun initialize(context: Context, onMapReady: () -> Unit)

    fun setOnMapMovedListener(listener: () -> Unit)

    fun setPlaceCallback(callback: PlaceCallback)

    /** The fragment that draws the map, for the screen to add. */
    fun getFragment(): Fragment

    fun setMyLocationEnabled()

    fun setStores(stores: List<Store2>)

    fun zoomTo(area: Region)

    fun setSelectedStore(store: Store2)

    fun setSelectedPlace(place: Place)

    fun getVisibleArea(): Region
}
