/*
 * Immutable value of a favorite location id, an appkey and an auth_token that may be null.
 */
package com.quavalor.texasroadhouse.model.requests

data class UpdateFavLocationRequest(

    val favorite_location: Int,
    val auth_token: String?,
    val appkey: String
)
