/*
 * Gson maps the JSON "Key" and "Value" fields onto key and value.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

data class GetTimesResponse(
    @SerializedName("Key") val key: String,
    @SerializedName("Value") val value: List<Value>
)
