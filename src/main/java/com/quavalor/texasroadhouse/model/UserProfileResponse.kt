package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The profile answer of ApiCall_getProfile: the user's details with their favourite location, an
 * open waitlist entry and the last order, each of the last two absent when there is none. A refusal
 * has status false, its reason in message and no user_data.
 */
data class UserProfileResponse(
    val status: Boolean,
    val message: String?,
    val user_data: UserData
) {
    data class UserData(
        val first_name: String?,
        val last_name: String?,
        val phone_number: String?,
        val favorite_location: Int?,
        val waitlist_info: WaitlistInfo?,
        val order_confirmation_entry: OrderConfirmationEntry?
    ) {
        /**
         * arrival_time is the arrival's clock time at the restaurant, in seconds since the epoch
         * in UTC (the home and the confirmation read it back in UTC).
         */
        @Parcelize
        data class WaitlistInfo(
            val id: Int?,
            val name: String?,
            val number_of_people: Int?,
            val confirmation_number: String?,
            val high_chair_needed: Boolean,
            val phone_number: String?,
            val email: String?,
            val arrival_time: Long?,
            val restaurant_display_name: String?,
            val restaurant_address: String?,
            val restaurant_phone: String?
        ) : Parcelable

        data class OrderConfirmationEntry(
            val order_date: String?,
            val total: Double?
        )
    }
}
