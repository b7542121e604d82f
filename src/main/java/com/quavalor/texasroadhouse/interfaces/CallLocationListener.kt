/*
 * Single-method callback handing a chosen LocationResponse.Location to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.LocationResponse

interface CallLocationListener {
    fun onCallLocationChoose(item: LocationResponse.Location)
}
