/*
 * Models a waitlist seating-request reply parsed by Gson. Unlike the other models here, it is not
 * Parcelable.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

data class WaitlistSeatingRequestResponse(
    val `$id`: String,
    val Exception: Any,
    val GmException: Any,
    @SerializedName("Requests") val requests: List<Request>,
    val ResultCode: Int
) {
    /**
     * Fields without SerializedName map to JSON keys that match their Kotlin names.
     */
    data class Request(
        val `$id`: String,
        @SerializedName("Description") val description: String,
        val ID: Int,
        val SAType: Int,
        @SerializedName("Value") val value: Int
    )
}
