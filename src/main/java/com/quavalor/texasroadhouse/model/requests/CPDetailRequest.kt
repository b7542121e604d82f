/*
 * Request data carrying credentials, an email and a temporary guest id.
 */
package com.quavalor.texasroadhouse.model.requests

data class CPDetailRequest(
    val appkey: String,
    val authtoken: String,
    val email: String,
    val temp_guest_id: String,
)
