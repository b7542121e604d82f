/*
 * Single-method callback delivering a chosen LocationResponse.Location to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.LocationResponse

interface SetChoosenLocation {
    fun onChoosenLocation(location: LocationResponse.Location)
}
