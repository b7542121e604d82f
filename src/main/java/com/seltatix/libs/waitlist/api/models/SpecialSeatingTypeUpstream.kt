/*
 * Special seating option as carried in confirmations; its max field maps to the JSON key
 * "Quantity" and defaults to 1.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class SpecialSeatingTypeUpstream(
    @SerializedName("Description")
    val description: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("SAType")
    val saType: Int,
    @SerializedName("Value")
    val value: Long,
    @SerializedName("Quantity")
    val max: Int = 1,
)
