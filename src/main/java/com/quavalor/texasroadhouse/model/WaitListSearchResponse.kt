/*
 * Holds the result of a waitlist search: a status flag plus the confirmation entries found. Each
 * entry carries one party's booking, contact and restaurant details.
 */
package com.quavalor.texasroadhouse.model

data class WaitListSearchResponse(
    val status: Boolean,
    val waitlist_confirmation_entries: List<WaitlistConfirmationEntry>
) {
    /**
     * The fields issue_time, register_device_type and timezone are typed Any, so callers must
     * check their runtime type before using them.
     */
    data class WaitlistConfirmationEntry(
        val arrival_time: String,
        val chain_id: Int,
        val confirmation_number: String,
        val created_at: String,
        val email: String,
        val high_chair_needed: Boolean,
        val id: Int,
        val issue_date: String,
        val issue_time: Any,
        val name: String,
        val number_of_people: Int,
        val phone_number: String,
        val quoted_time: String,
        val register_device_type: Any,
        val restaurant_id: Int,
        val timezone: Any,
        val updated_at: String,
        val user_id: Int
    )
}
