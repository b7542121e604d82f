/*
 * Gson wrapper that reads the "android" object into a MaintenanceInfo, disabled by default.
 */
package com.seltatix.apps.stock.remoteconfig.models

import com.google.gson.annotations.SerializedName

class AppMaintenanceConfig {
    @field:SerializedName("android")
    val maintenanceInfo: MaintenanceInfo = MaintenanceInfo()
}
