/*
 * Holds a waitlist search: an app key, a search term and a result limit.
 */
package com.quavalor.texasroadhouse.model.requests

data class WaitListSearchRequest(
        val appkey : String,
        val limit : Int,
        val term : String
)
