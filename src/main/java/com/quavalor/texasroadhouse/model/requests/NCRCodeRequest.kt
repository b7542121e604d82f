/*
 * Request body pairing an offer code with the caller's coordinates and auth token.
 */
package com.quavalor.texasroadhouse.model.requests

data class NCRCodeRequest(
    val appkey: String,
    val auth_token: String,
    val code: String,
    val latitude: Double,
    val longitude: Double,
    val offerid: Int
)
