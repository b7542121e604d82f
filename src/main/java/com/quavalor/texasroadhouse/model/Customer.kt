/*
 * Holds one customer record for Gson to read from or write to JSON. Every property is nullable and
 * defaults to null, so keys missing from the JSON stay null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use to build instances. The dollar sign in the first serialized name is escaped, so the
 * JSON key is literally $id and not a string template.
 */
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
    @SerializedName("CustomerId") var customerId: String? = null,
    val DepartmentName: String? = null,
    @SerializedName("EMail") var eMail: String? = null,
    val EmailVerificationStatus: Int? = null,
    val FavoriteSiteId: Int? = null,
    val FavoriteSiteIds: List<Int>? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    val HasRegisteredNOLOAccount: Boolean? = null,
    @SerializedName("LastName") var lastName: String? = null,
    val LoyaltyCardNumber: String? = null,
    var LoyaltyZipCode: String? = null,
    val OrderStatusPushNotificationEnabled: Boolean? = null,
    val PromotionNotificationEnabled: Boolean? = null,
    val SecondaryEmailAddress: String? = null,
    @SerializedName("VoicePhone") var voicePhone: String? = null,
    val VoicePhoneExtension: String? = null
)
