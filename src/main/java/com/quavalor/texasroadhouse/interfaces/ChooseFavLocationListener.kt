/*
 * Single-method callback receiving a LocationResponse.Location through onLocationChoose from its
 * caller.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.LocationResponse

interface ChooseFavLocationListener {
    fun onLocationChoose(item: LocationResponse.Location)
}
