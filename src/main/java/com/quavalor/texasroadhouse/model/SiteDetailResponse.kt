/*
 * Holds a site's detail payload as Gson decodes it from JSON, and passes it between Android
 * components as a Parcelable; every field defaults to null when its key is absent.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SiteDetailResponse(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    val Dayparts: List<Daypart>? = null,
    val ManualDayparts: List<ManualDaypart>? = null,
    @SerializedName("Site") val site: Site? = null,
    val SiteAttributes: List<SiteAttribute>? = null,
    @SerializedName("SiteMenus") val siteMenus: List<SiteMenu>? = null,
    @SerializedName("SiteSettings") val siteSettings: List<SiteSetting>? = null
) : Parcelable
