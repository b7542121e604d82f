/*
 * Gson model of version remote config: a latest store version, plus force-update and update
 * UpdateInfo blocks defaulting to empty ones.
 */
package com.seltatix.apps.stock.remoteconfig

import com.google.gson.annotations.SerializedName

class AppVersionConfig(
    @field:SerializedName("android_latest_store_version")
    private val androidLatestStoreVersion:String = "0.0.0",
    @field:SerializedName("force_update")
    val forceUpdate: UpdateInfo = UpdateInfo(),
    @field:SerializedName("update")
    val update: UpdateInfo = UpdateInfo()
)
