/*
 * Pairs an app key with an auth token for requests.
 */
package com.quavalor.texasroadhouse.model.requests

data class BasicDataModel(
    val appkey: String,
    val auth_token: String,
)
