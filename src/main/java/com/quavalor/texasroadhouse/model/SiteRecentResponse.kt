/*
 * Holds one site record as Gson reads it from JSON, including address, phone, coordinates, status
 * flags, time offsets, hours and special events. Keys named by @SerializedName map onto camel-case
 * properties. Unannotated properties are matched on their exact name, so their capitalization must
 * follow the JSON keys.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Kotlin generates no no-arg constructor. Gson then creates
 * the object without running the constructor. Missing keys therefore leave non-null properties
 * null, and `$id` does not get its empty default.
 */
data class SiteRecentResponse(
    @SerializedName("\$id")@Expose
    var `$id`: String? = "",
    @SerializedName("SiteId") val siteId	:	Int,
    @SerializedName("ExternalId") val externalId	:	String,
    @SerializedName("SiteName") val siteName	:	String,
    @SerializedName("Description") val description	:	String,
    @SerializedName("AddressLine1") val addressLine1	:	String,
    @SerializedName("AddressLine2") val addressLine2	:	String,
    @SerializedName("City") val city	:	String,
    @SerializedName("State") val state	:	String,
    @SerializedName("Postal") val postal	:	String,
    @SerializedName("VoicePhone") val voicePhone	:	String,
    val FAXPhone	:	String,
    val WebDesignId	:	Int,
    @SerializedName("IsEnabled") val isEnabled	:	Boolean,
    val IsLoyaltyEnabled	:	Boolean,
    val IsStoredValueCardEnabled	:	Boolean,
    val TimeOffsetHours	:	Int,
    val TimeOffsetMinutes	:	Int,
    @SerializedName("Latitude") val latitude	:	Double,
    @SerializedName("Longitude") val longitude	:	Double,
    val LastModifiedTimestamp	:	String,
    val CateringBCCEmailList	:	String,
    val RetailBCCEmailList	:	String,
    val IsMobileEnabled	:	Boolean,
    val CreditProcessingMode	:	Int,
    @SerializedName("SiteStatus") val siteStatus	:	Int,
    val SupportedOrderModes	:	Int,
    @SerializedName("Hours") val hours	:	List<Hour>,
    @SerializedName("SpecialEvents") val specialEvents	:	List<SpecialEvent>,
    val StoreIdentifier	:	Int,
    val AvailableProducts	:	List<Int>
)
