/*
 * Single-method callback delivering a LocationResponse.Location chosen from a map to implementers.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.LocationResponse

interface MapLocationListener {
    fun onMapLocationChoose(item: LocationResponse.Location)
}
