/*
 * Wraps one change to a GoogleMap as an object whose applyTo performs it, tagged with a MapPhase
 * and an animate flag. Each nested operation keeps the defaults, the Initialization phase and no
 * animation. The operations either step the camera through a list of updates, install a
 * camera-move callback, or redraw every store marker. The marker operation clears the map, adds
 * one idle-icon marker per store, and hands the markers to a new StoreMarkerManager, which then
 * owns the map's click handling.
 */
package app.map

import android.content.Context
import app.location.Store2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import places.PlaceCallback

abstract class MapOperation(
    private val phase: MapPhase = MapPhase.Initialization,
    private val animate: Boolean = false,
) {
    fun getPhase(): MapPhase = phase

    fun isAnimate(): Boolean = animate

    abstract fun applyTo(googleMap: GoogleMap)

    internal class MoveCameraOperation(private val cameraUpdate: Array<CameraUpdate>) :
        MapOperation() {
        override fun applyTo(googleMap: GoogleMap) {
            // Updates run in array order and do not animate, so the last one decides where the
            // camera ends up.
            cameraUpdate.forEach { googleMap.moveCamera(it) }
        }
    }

    internal class CameraMoveOperation(private val onMapMoveListener: () -> Unit) :
        MapOperation() {
        override fun applyTo(googleMap: GoogleMap) {
            // The map holds one camera-move listener, so this replaces any set earlier.
            googleMap.setOnCameraMoveListener { onMapMoveListener() }
        }
    }

    internal class StoreMarkersOperation(
        private val context: Context,
        private val stores: List<Store2>,
        private val getOnLocationClickListener: () -> PlaceCallback,
    ) : MapOperation() {
        override fun applyTo(googleMap: GoogleMap) {
            // Clearing first means applying the operation again does not stack duplicate markers.
            googleMap.clear()
            // Keyed by position, as StoreMarkerManager looks markers up; stores at one position keep
            // only the last entry, though every marker stays on the map.
            val storeMarkersMap: HashMap<String, StoreMarkerManager.StoreMarker> = hashMapOf()
            for (store in stores) {
                val markerIcon = BitmapDescriptorFactory.fromResource(StoreMarkerManager.idleIconRes(store))
                val marker =
                    googleMap.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                store.getLatitude(),
                                store.getLongitude()
                            )
                        ).icon(markerIcon)
                    )
                // A store at 30.5, -97.25 gets the key "30.5_-97.25", which must match the format
                // markerKey builds from a clicked marker.
                storeMarkersMap["${store.getLatitude()}_${store.getLongitude()}"] = StoreMarkerManager.StoreMarker(store, marker)
            }
            // The callback is fetched on each click, so the store goes to whichever PlaceCallback
            // is current then, not the one present when the markers were drawn.
            StoreMarkerManager(context, storeMarkersMap, googleMap).setStoreClickListener { store ->
                getOnLocationClickListener().onPlaceChosen(store)
            }
        }
    }


}
