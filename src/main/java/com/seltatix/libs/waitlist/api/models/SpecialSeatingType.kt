/*
 * Special seating option as listed in settings, convertible to the upstream form used in
 * confirmations.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class SpecialSeatingType(
    @SerializedName("Description")
    val description: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("SAType")
    val saType: Int,
    @SerializedName("Value")
    val value: Long,
    @SerializedName("max")
    val max: Int
) {
    /**
     * Copies description, id, saType and value but not max, so the upstream Quantity takes its
     * default of 1.
     */
    fun toUpstream(): SpecialSeatingTypeUpstream = SpecialSeatingTypeUpstream(
        description,
        id,
        saType,
        value
    )
}
