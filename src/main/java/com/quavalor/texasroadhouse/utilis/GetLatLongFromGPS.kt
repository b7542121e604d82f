/*
 * Tracks the device position for one activity. getinstance hands out one shared tracker, and when
 * a different activity asks it stops the old tracker's updates and replaces it. startGPS seeds
 * latitude and longitude from each enabled provider's last known fix, then registers this object
 * for updates, which onLocationChanged writes into the two fields. A registration stays in place
 * until stopLocationListening removes it.
 */
package com.quavalor.texasroadhouse.utilis

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import androidx.core.content.ContextCompat

/**
 * The device's last known position, kept current while started. Starts only with location
 * permission; until a fix arrives latitude and longitude are 0.
 */
class GetLatLongFromGPS private constructor(private val activity: Activity) : LocationListener {

    var latitude = 0.0
        private set
    var longitude = 0.0
        private set

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    fun startGPS() {
        // Without fine location permission nothing is registered, and both coordinates keep their
        // values, 0.0 on a fresh tracker.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // GPS is checked before network, so when both are enabled and both have a last known fix,
        // the network fix overwrites the GPS one in the seed.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this)
            }
        }
    }

    fun stopLocationListening() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }

    companion object {
        private const val MIN_TIME_MS = 60_000L
        private const val MIN_DISTANCE_M = 100f
        private var instance: GetLatLongFromGPS? = null

        /**
         * One tracker per activity: a new activity gets a new one.
         */
        fun getinstance(activity: Activity): GetLatLongFromGPS {
            val current = instance
            // The match is by identity, so even an equal-looking activity object gets a new
            // tracker.
            if (current != null && current.activity === activity) return current
            current?.stopLocationListening()
            return GetLatLongFromGPS(activity).also { instance = it }
        }
    }
}
