package util

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/** Ends onboarding's location page: asks for the location permission the store search uses. */
object LocationPermissionRequester {
    private const val LOCATION_PERMISSION_REQUEST = 1001

    @JvmStatic
    fun request(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST
        )
    }
}
