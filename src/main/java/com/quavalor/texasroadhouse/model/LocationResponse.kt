/*
 * Plain data model for a response that carries a status, message, error code and list of
 * locations, each with an offer, weekly hours and today's hours. Every class is a Parcelable data
 * class nested inside the one that holds it, so the whole tree can go into a Parcel as one value.
 * All properties are non-null vals, so instances are read-only once built.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationResponse(
    val bad_attributes: List<String>,
    val error_code: Int,
    val locations: ArrayList<Location>,
    val message: String,
    val status: Boolean
) : Parcelable {
    /**
     * One location entry; latitude, longitude, restaurant_distance and rest_tax are Doubles, while
     * delivery_radius_miles is a String, so comparing it with a distance needs a conversion first.
     */
    @Parcelize
    data class Location(
        val address: String,
        val agm_support: Boolean,
        val aloha_online_id: String,
        val app_display_text: String,
        val available_offer: AvailableOffer,
        val beacon_serial_number: String,
        val beacon_uuid: String,
        val chain_id: Int,
        val city_label: String,
        val cloud_connect_site_id: String,
        val connected_payment: Boolean,
        val contact: String,
        val country_label: String,
        val dashboard_display_text: String,
        val delivery_radius_miles: String,
        val external_id: String,
        val external_location_store_id: String,
        val external_partner_id: String,
        val fishbowl_restaurant_identifier: String,
        val id: Int,
        val is_open: Boolean,
        val latitude: Double,
        val ldap_identity: String,
        val location_qrcode_identifier: String,
        val longitude: Double,
        val name: String,
        val ncr_aloha_loyalty_store_id: String,
        val ncr_aoo_menu_level: String,
        val ncr_aoo_price_level: String,
        val ncr_provisioned_loyalty: Boolean,
        val ncr_provisioned_rewards: Boolean,
        val ncr_store_id: String,
        val online_order_link: String,
        val online_order_support_status: Boolean,
        val online_partner: Int,
        val operating_hours: List<OperatingHour>,
        val order_priority: Int,
        val phone_number: String,
        val rest_tax: Double,
        val restaurant_distance: Double,
        val social_link: String,
        val state_label: String,
        val status: Boolean,
        val today_open_hour: TodayOpenHour,
        val ts_pay_support: Boolean,
        val web_portal_agm_support: Boolean,
        val web_portal_online_order_support: Boolean,
        val zipcode: String
    ) : Parcelable {
        // created_at, updated_at, effectiveDate and expiryDate are Ints while timeStart, timeEnd
        // and daysOfWeek are Strings, so date and time checks need the two kinds handled
        // separately.
        @Parcelize
        data class AvailableOffer(
            val chain_id: Int,
            val constant_value: String,
            val created_at: Int,
            val daysOfWeek: String,
            val effectiveDate: Int,
            val enable_ncr_survey: Boolean,
            val expiryDate: Int,
            val fineprint: String,
            val having_rule: Boolean,
            val id: Int,
            val isActive: Boolean,
            val is_multiplier: Boolean,
            val is_online_order: Boolean,
            val max_amount: Int,
            val min_amount: Int,
            val min_subtotal_criteria_for_receipt_approval: Int,
            val multiplier: Int,
            val name: String,
            val ncr_assign_loyalty_offer: Boolean,
            val smg_survey_id: String,
            val survey_id: Int,
            val timeEnd: String,
            val timeStart: String,
            val updated_at: Int,
            val web_based_survey_url: String
        ) : Parcelable

        // open_at and close_at stay as raw strings; any time comparison has to parse them.
        @Parcelize
        data class OperatingHour(
            val close_at: String,
            val day_of_week: Int,
            val open_at: String
        ) : Parcelable

        // Same three fields as OperatingHour but a distinct type, so one cannot be passed where
        // the other is expected without copying its fields.
        @Parcelize
        data class TodayOpenHour(
            val close_at: String,
            val day_of_week: Int,
            val open_at: String
        ) : Parcelable
    }
}
