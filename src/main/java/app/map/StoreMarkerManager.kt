/*
 * Tracks the selected store marker on a GoogleMap and switches its icon between idle and pressed
 * states. On construction it registers itself as the map's click and marker-click listener. A
 * marker click restores the previous selection's idle icon, animates the pressed icon up to 1.35
 * times its size, and passes the marker's store to the store click listener. A click on empty map
 * clears the selection. Markers are matched to stores through the position key from markerKey.
 */
package app.map

import android.animation.ValueAnimator
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.location.Store2
import app.map.icon.MarkerIconFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.quavalor.texasroadhouse.R
import ui.common.ElasticInterpolator

class StoreMarkerManager(
    private val context: Context, private var storesMap: HashMap<String, StoreMarker>,
    googleMap: GoogleMap,
) : GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    class StoreMarker(val store: Store2?, val marker: Marker?)

    private var mapClickListener: GoogleMap.OnMapClickListener? = null
    /**
     * Starts as a no-op, so a marker click before setStoreClickListener only changes icons.
     */
    private var storeClickListener: ((Store2) -> Unit)? = {}
    private var selectedMarker: Marker? = null

    /**
     * Both resolvers ignore the store, so every marker shares one idle and one pressed drawable.
     */
    companion object StoreIconResolver {
        @DrawableRes
        fun idleIconRes(store: Store2?): Int {
            return R.drawable.ic_store_search_location
        }

        @DrawableRes
        fun pressedIconRes(store: Store2?): Int {
            return R.drawable.ic_store_search_location_pressed
        }

    }

    init {
        bindMapListeners(googleMap)
    }

    // Markers are looked up by their position, formatted as "latitude_longitude".
    private fun markerKey(marker: Marker): String {
        return marker.let {
            val position = it.position
            "${position.latitude}_${position.longitude}"
        }
    }

    private fun getStoreForMarker(marker: Marker): Store2? {
        // Throws if the position key is absent; callers reach it only for markers that passed
        // isUnknownMarker in onMarkerClick.
        return storesMap[markerKey(marker)]!!.store
    }

    private fun isUnknownMarker(marker: Marker): Boolean {
        return storesMap[markerKey(marker)] == null

    }

    private fun resetMarkerIcon(marker: Marker) {
        val store = getStoreForMarker(marker)
        val iconRes = idleIconRes(store)
        marker.setIcon(context.let { MarkerIconFactory.scaledIcon(it, iconRes) })
    }

    private fun highlightMarker(marker: Marker) {
        val store = getStoreForMarker(marker)
        val iconRes = pressedIconRes(store)
        animateMarkerIcon(marker, iconRes, 1.35f)
    }

    /**
     * For a 40x40 pressed drawable, the icon starts near 28x28 (0.7 times) and ends at 54x54 (1.35
     * times), with sizes truncated to whole pixels.
     */
    private fun animateMarkerIcon(marker: Marker, @DrawableRes iconRes: Int, resizeScale: Float) {
        val from = 0.7f
        val to = resizeScale
        val valueAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = 250
            interpolator = ElasticInterpolator(0.3, 20.0)
        }

        // Throws if the drawable cannot be loaded; its intrinsic size is read once and scaled on
        // every frame.
        val icon = ResourcesCompat.getDrawable(context.getResources(), iconRes, null)!!
        val constIconWidth = icon.intrinsicWidth
        val constIconHeight = icon.intrinsicHeight
        valueAnimator.addUpdateListener {
            val scale = it.animatedValue as Float
            val w = (constIconWidth * scale).toInt()
            val h = (constIconHeight * scale).toInt()
            // Each frame builds and sets a new bitmap icon on the marker.
            marker.setIcon(MarkerIconFactory.scaledIcon(context, iconRes, w, h))
        }
        valueAnimator.start()
    }

    private fun bindMapListeners(googleMap: GoogleMap) {
        // Replaces any click listeners set on the map earlier.
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMarkerClickListener(this)
    }

    fun setStoreClickListener(markerClickListener: (Store2) -> Unit) {
        storeClickListener = markerClickListener
    }

    override fun onMapClick(latLng: LatLng) {
        selectedMarker?.let { resetMarkerIcon(it) }
        selectedMarker = null
        mapClickListener?.onMapClick(latLng)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes the click, so markers missing from storesMap get neither
        // highlight nor the map's default handling.
        if (isUnknownMarker(marker)) return true

        selectedMarker?.let { resetMarkerIcon(it) }
        selectedMarker = marker
        highlightMarker(marker)
        storeClickListener?.let { listener ->
            storesMap[markerKey(marker)]!!.store?.let { listener(it) }
        }
        // Returning false lets the map also run its default marker handling after the store is
        // reported.
        return false
    }

}
