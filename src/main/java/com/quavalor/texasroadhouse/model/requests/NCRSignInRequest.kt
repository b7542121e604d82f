/*
 * Carries a user's credentials along with device and connection details for signing in.
 */
package com.quavalor.texasroadhouse.model.requests

/**
 * Latitude and longitude default to 0.0 and, being var, can be set after construction.
 */
data class NCRSignInRequest(
    val email: String,
    val password: String,
    val android_id: String,
    val sign_in_device_type: String,
    val register_type: String,
    val appkey: String,
    val device_token: String? = "",
    val device_id: String,
    val phone_model: String,
    val os: String,
    val connect_type: String,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
