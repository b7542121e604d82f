/*
 * Holds the fields for adding one party to a waitlist: party size, contact details, arrival and
 * quoted times, and high-chair need.
 */
package com.quavalor.texasroadhouse.model.requests

/**
 * auth_token and quoted_time may be null, and every other field must be given.
 */
data class VNCRAddWaitlistEntry(
    val appkey: String,
    val arrival_time: String,
    val auth_token: String?,
    val confirmation_number: String,
    val device_type: String,
    val email: String,
    val high_chair_needed: Boolean,
    val name: String,
    val number_of_people: Int,
    val phone_number: String,
    val quoted_time: String?,
    val site_id: String
)
