/*
 * Holds the values for one account sign-up as a data class, so equality, hashing, toString and
 * copy() come from the constructor fields. Callers must pass every parameter that has no default.
 */
package com.quavalor.texasroadhouse.model.requests

/**
 * Any field left out falls back to an empty string, a 0.0 coordinate or false. Fields from
 * first_name to dob_day are var and can be reassigned; those from dob_month on are val and cannot.
 */
data class SignUpRequest(
    var first_name: String?,
    var last_name: String?,
    var email: String,
    var password: String,
    var phone_number: String,
    var android_id: String? = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var register_device_type: String,
    var register_type: String? = "",
    var appkey: String,
    var sign_in_device_type: String,
    var device_token: String? = "",
    var device_id: String? = "",
    var phone_model: String? = "",
    var os: String? = "",
    var dob_day: String? = "",
    val dob_month: String? = "",
    val dob_year: String? = "",
    val marketing_optin: Boolean? = false,
    val marketing_optin_texting: Boolean = false,
    val connect_type: String,
    val favorite_location: String = "",
    val security_answer: String,
    val security_question: String
)
