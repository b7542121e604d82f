package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * DrabeLioAdditionalData - Request data model for account creation with additional marketing/loyalty opt-ins
 */
data class DrabeLioAdditionalData(
    /** Email opt-in preference (default: false) */
    @SerializedName("emailOptIn") val emailOptIn: Boolean = false,
    /** User's favorite location, if provided */
    @SerializedName("favoriteLocation") val favoriteLocation: String? = null,
    /** SMS opt-in preference (default: false) */
    @SerializedName("smsOptIn") val smsOptIn: Boolean = false,
    /** Source identifier for the account creation (default: "mobile") */
    @SerializedName("source") val source: String = "mobile",
    @SerializedName("type") val type: String? = null,
    /** Date of birth */
    @SerializedName("dob") val dob: String? = null,
    /** Postal code */
    @SerializedName("zipcode") val zipCode: String? = null,
    /** Push notification opt-in preference */
    @SerializedName("pushOptIn") val pushOptIn: Boolean? = null,
    @SerializedName("sfmcId") val sfmcId: String? = null,
    /** Whether the user is over 21 */
    @SerializedName("isOver21") val isOver21: Boolean? = null,
    /** VIP Club membership status (default: false) */
    @SerializedName("vipClub") val isVip: Boolean = false,
    /** Loyalty program join date */
    @SerializedName("joinDateLoyalty") val joinDateLoyalty: String? = null,
    /** Loyalty program join date as a string */
    @SerializedName("joinDateLoyaltyString") val joinDateLoyaltyString: String? = null
)
