/*
 * Holds one site record read from JSON with Gson and passed between Android components as a
 * Parcelable. Gson fills the constructor properties from matching JSON keys, and Parcelize writes
 * the same properties to a Parcel and reads them back.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Site(
    @Expose @SerializedName("\$id") var `$id`: String? = null,
    @SerializedName("AddressLine1") val addressLine1: String? = null,
    @SerializedName("AddressLine2") val addressLine2: String? = null,
    val CateringBCCEmailList: String? = null,
    @SerializedName("City") val city: String? = null,
    val CreditProcessingMode: Int? = null,
    @SerializedName("Description") val description: String? = null,
    val EnterpriseUnitId: String? = null,
    @SerializedName("ExternalId") val externalId: String? = null,
    val FAXPhone: String? = null,
    @SerializedName("Hours") val hours: List<Hour>? = null,
    @SerializedName("IsEnabled") val isEnabled: Boolean? = null,
    val IsLoyaltyEnabled: Boolean? = null,
    val IsMobileEnabled: Boolean? = null,
    val IsStoredValueCardEnabled: Boolean? = null,
    val LastModifiedTimestamp: String? = null,
    @SerializedName("Latitude") val latitude: Double? = null,
    @SerializedName("Longitude") val longitude: Double? = null,
    @SerializedName("Postal") val postal: String? = null,
    val RetailBCCEmailList: String? = null,
    @SerializedName("SiteId") val siteId: Int? = null,
    @SerializedName("SiteName") val siteName: String? = null,
    @SerializedName("SiteStatus") val siteStatus: Int? = null,
    val state: String? = null,
    val StoreIdentifier: Int? = null,
    val SupportedOrderModes: Int? = null,
    val TimeOffsetHours: Int? = null,
    val TimeOffsetMinutes: Int? = null,
    @SerializedName("VoicePhone") val voicePhone: String? = null,
    @SerializedName("SpecialEvents") val specialEvents: List<SpecialEvent>? = null,
    val WebDesignId: Int? = null
) : Parcelable
