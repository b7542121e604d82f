/*
 * Holds a user profile reply as two nested immutable data classes: the outer one pairs a status
 * flag with one User, and User carries the account's identity, contact, device, marketing and
 * point-balance fields. There are no methods or shared state beyond what Kotlin generates for data
 * classes, so equality, hashing, toString and copy cover every declared property.
 */
package com.quavalor.texasroadhouse.model

/**
 * Both properties are non-null constructor vals, so a response can only be built with a status and
 * a User. copy(status = false) keeps the same User reference rather than cloning it.
 */
data class UserProfileV2Response(
    val status: Boolean,
    val user: User
) {
    /**
     * User is nested but not inner, so it holds no reference to the outer response and can be
     * built on its own. Fields typed Any accept any non-null value, so callers must check or cast
     * them before use. Date of birth is split across the three Int fields dob_day, dob_month and
     * dob_year.
     */
    data class User(
        val active: Boolean,
        val address1: Any,
        val address2: Any,
        val allow_to_update_goals: Boolean,
        val app_usage_purpose: String,
        val braintree_identifier: Any,
        val braintree_user_created: Boolean,
        val chain_app_key: String,
        val chain_id: Int,
        val city: Any,
        val client_set_status_label: Any,
        val client_set_status_value: Any,
        val created_at: String,
        val deleted_at: Any,
        val device_id: String,
        val device_token: String,
        val dob_day: Int,
        val dob_month: Int,
        val dob_year: Int,
        val email: String,
        val facebookID: Any,
        val favorite_location: Int,
        val favorite_location_name: Any,
        val favorite_menu_item: String,
        val first_name: String,
        val gender: Any,
        val id: Int,
        val last_name: String,
        val latitude: String,
        val locale_id: Int,
        val longitude: String,
        val marketing_optin: Boolean,
        val marketing_optin_texting: Boolean,
        val milestone: Any,
        val milestone_points: Int,
        val miss_you_date: Any,
        val monthly_receipt_approved: Int,
        val ncr_aoo_payment_created: Boolean,
        val new_reward_notification: Boolean,
        val no_scan_date: Any,
        val os_version: String,
        val phone_model: String,
        val phone_number: String,
        val point_threshold: Any,
        val points: Int,
        val profile_pic: Any,
        val push_device: Boolean,
        val push_email: Boolean,
        val ref_code: String,
        val register_device_type: String,
        val register_type: Int,
        val selected_device_info: String,
        val sign_in_device_type: String,
        val sign_in_device_type_before: Any,
        val signup_device_status: Int,
        val special_occassion: Any,
        val state: Any,
        val step_milestone_receipt_loop: Boolean,
        val total_points_earned: Int,
        val twitterID: Any,
        val updated_at: String,
        val username: String,
        val week_generated_at: Any,
        val weekly_receipt_approved: Int,
        val yearly_receipt_approved: Int,
        val zipcode: String
    )
}
