package app.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.location.Location2
import app.location.Store2
import places.DefaultRegion
import places.MapView
import places.Place
import places.PlaceCallback
import places.Region

/**
 * Stand-in for the location screens' store map (a map renderer is not rebuilt here): a plain panel
 * that draws no map and has no markers to tap. It is ready at once, keeps the stores, the chosen store
 * and the area that the screen sets, and reports as its visible area the last area zoomed to, else the stores' bounds.
 */
class MapFragment : Fragment(), MapView {
    private var stores: List<Store2> = emptyList()
    private var area: Region? = null
    private var placeCallback: PlaceCallback = PlaceCallback.NoOpPlaceCallback
    private var selected: Store2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun initialize(context: Context, onMapReady: () -> Unit) = onMapReady()

    /** The panel is never moved by the user. */
    override fun setOnMapMovedListener(listener: () -> Unit) {}

    override fun setPlaceCallback(callback: PlaceCallback) {
        placeCallback = callback
    }

    override fun getFragment(): Fragment = this

    override fun setMyLocationEnabled() {}

    override fun setStores(stores: List<Store2>) {
        this.stores = stores
    }

    override fun zoomTo(area: Region) {
        this.area = area
    }

    override fun setSelectedStore(store: Store2) {
        selected = store
    }

    override fun setSelectedPlace(place: Place) {}

    override fun getVisibleArea(): Region = area ?: DefaultRegion(
        corner(stores.minOfOrNull { it.latitude } ?: 0.0, stores.minOfOrNull { it.longitude } ?: 0.0),
        corner(stores.maxOfOrNull { it.latitude } ?: 0.0, stores.maxOfOrNull { it.longitude } ?: 0.0),
    )

    private fun corner(lat: Double, lng: Double) = object : Location2 {
        override val latitude = lat
        override val longitude = lng
    }
}
