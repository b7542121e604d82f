package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * DrabeLioAdditionalData - Request data model for account creation with additional marketing/loyalty opt-ins
 */
data class DrabeLioAdditionalData(
    /** Email opt-in preference (default: false) */
    @c_2("emailOptIn") val emailOptIn: Boolean = false,
    /** User's favorite location, if provided */
    @c_2("favoriteLocation") val favoriteLocation: String? = null,
    /** SMS opt-in preference (default: false) */
    @c_2("smsOptIn") val smsOptIn: Boolean = false,
    /** Source identifier for the account creation (default: "mobile") */
    @c_2("source") val source: String = "mobile",
    @c_2("type") val type: String? = null,
    /** Date of birth */
    @c_2("dob") val dob: String? = null,
    /** Postal code */
    @c_2("zipcode") val zipCode: String? = null,
    /** Push notification opt-in preference */
    @c_2("pushOptIn") val pushOptIn: Boolean? = null,
    @c_2("sfmcId") val sfmcId: String? = null,
    /** Whether the user is over 21 */
    @c_2("isOver21") val isOver21: Boolean? = null,
    /** VIP Club membership status (default: false) */
    @c_2("vipClub") val isVip: Boolean = false,
    /** Loyalty program join date */
    @c_2("joinDateLoyalty") val joinDateLoyalty: String? = null,
    /** Loyalty program join date as a string */
    @c_2("joinDateLoyaltyString") val joinDateLoyaltyString: String? = null
)
