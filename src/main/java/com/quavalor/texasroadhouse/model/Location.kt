/*
 * Holds one restaurant location's details alongside hour, offer and operating-hour types nested in
 * LocationResponse.Location, and is Parcelable so it can travel in a Bundle or Intent.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The Parcelize plugin builds the parcel code from the constructor properties, so every property
 * type, including the three nested LocationResponse types, must be one it can write.
 */
@Parcelize
data class Location(
    val address: String,
    val app_display_text: String,
    val beacon_serial_number: String,
    val beacon_uuid: String,
    val external_partner_id: String,
    val id: Int,
    val latitude: Double,
    val location_qrcode_identifier: String,
    val longitude: Double,
    val name: String,
    val online_order_link: String,
    val online_order_support_status: Boolean,
    val phone_number: String,
    val social_link: String,
    val zipcode: String,
    val today_open_hour: LocationResponse.Location.TodayOpenHour,
    val restaurant_distance: Double,
    val is_open: Boolean,
    val city_label: String,
    val state_label: String,
    val country_label: String,
    val available_offer: LocationResponse.Location.AvailableOffer,
    val operating_hours: List<LocationResponse.Location.OperatingHour>,
    val online_partner: Int,
    val external_location_store_id: String
): Parcelable
