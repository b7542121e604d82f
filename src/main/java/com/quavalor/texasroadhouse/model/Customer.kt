package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Customer(
    @Expose
    @SerializedName(value = "\$id")
    var `$id`: String? = null,
    val Addresses: List<CustomerAddress>? = null,
    val AltPhone: String? = null,
    val AltPhoneExtension: String? = null,
    val AuthenticationMethod: Int? = null,
    val Birthday: String? = null,
    val BusinessName: String? = null,
    var CustomerId: String? = null,
    val DepartmentName: String? = null,
    var EMail: String? = null,
    val EmailVerificationStatus: Int? = null,
    val FavoriteSiteId: Int? = null,
    val FavoriteSiteIds: List<Int>? = null,
    var FirstName: String? = null,
    val HasRegisteredNOLOAccount: Boolean? = null,
    var LastName: String? = null,
    val LoyaltyCardNumber: String? = null,
    var LoyaltyZipCode: String? = null,
    val OrderStatusPushNotificationEnabled: Boolean? = null,
    val PromotionNotificationEnabled: Boolean? = null,
    val SecondaryEmailAddress: String? = null,
    var VoicePhone: String? = null,
    val VoicePhoneExtension: String? = null
)
