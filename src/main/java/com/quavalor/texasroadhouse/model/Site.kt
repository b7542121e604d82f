package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties, so Hour and SpecialEvent
 * must be parcelable too. Gson maps keys to the other properties by their exact names, so renaming
 * one stops it being filled. Every value defaults to null, so keys absent from the JSON stay null.
 */
@Parcelize
data class Site(
    @Expose @SerializedName("\$id") var `$id`: String? = null,
    val AddressLine1: String? = null,
    val AddressLine2: String? = null,
    val CateringBCCEmailList: String? = null,
    val City: String? = null,
    val CreditProcessingMode: Int? = null,
    val Description: String? = null,
    val EnterpriseUnitId: String? = null,
    val ExternalId: String? = null,
    val FAXPhone: String? = null,
    val Hours: List<Hour>? = null,
    val IsEnabled: Boolean? = null,
    val IsLoyaltyEnabled: Boolean? = null,
    val IsMobileEnabled: Boolean? = null,
    val IsStoredValueCardEnabled: Boolean? = null,
    val LastModifiedTimestamp: String? = null,
    val Latitude: Double? = null,
    val Longitude: Double? = null,
    val Postal: String? = null,
    val RetailBCCEmailList: String? = null,
    val SiteId: Int? = null,
    val SiteName: String? = null,
    val SiteStatus: Int? = null,
    val State: String? = null,
    val StoreIdentifier: Int? = null,
    val SupportedOrderModes: Int? = null,
    val TimeOffsetHours: Int? = null,
    val TimeOffsetMinutes: Int? = null,
    val VoicePhone: String? = null,
    val SpecialEvents: List<SpecialEvent>? = null,
    val WebDesignId: Int? = null
) : Parcelable
