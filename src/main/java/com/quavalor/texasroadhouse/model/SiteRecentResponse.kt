package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SiteRecentResponse(
    @SerializedName("\$id")@Expose
    var `$id`: String? = "",
    val SiteId	:	Int,
    val ExternalId	:	String,
    val SiteName	:	String,
    val Description	:	String,
    val AddressLine1	:	String,
    val AddressLine2	:	String,
    val City	:	String,
    val State	:	String,
    val Postal	:	String,
    val VoicePhone	:	String,
    val FAXPhone	:	String,
    val WebDesignId	:	Int,
    val IsEnabled	:	Boolean,
    val IsLoyaltyEnabled	:	Boolean,
    val IsStoredValueCardEnabled	:	Boolean,
    val TimeOffsetHours	:	Int,
    val TimeOffsetMinutes	:	Int,
    val Latitude	:	Double,
    val Longitude	:	Double,
    val LastModifiedTimestamp	:	String,
    val CateringBCCEmailList	:	String,
    val RetailBCCEmailList	:	String,
    val IsMobileEnabled	:	Boolean,
    val CreditProcessingMode	:	Int,
    val SiteStatus	:	Int,
    val SupportedOrderModes	:	Int,
    val Hours	:	List<Hour>,
    val SpecialEvents	:	List<SpecialEvent>,
    val StoreIdentifier	:	Int,
    val AvailableProducts	:	List<Int>
)
