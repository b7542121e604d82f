/*
 * Holds one offer as decoded by Gson, with each property filled from the JSON key named in its
 * SerializedName annotation.
 */
package com.drabelio.apiwallet.models

import com.google.gson.annotations.SerializedName

/**
 * Only activation is nullable; hasBeenViewed has no annotation, so it maps to a key of its own
 * name and stays mutable.
 */
data class Offer(
    @SerializedName(value = "locked")
    val locked: Boolean,
    @SerializedName("offer_id")
    val id: Long,
    @SerializedName(value = "offer_web_image_url")
    val imageURL: String,
    @SerializedName(value = "offer_name")
    val name: String,
    @SerializedName(value = "offer_description")
    val description: String,
    @SerializedName(value = "activates_at")
    val activation: String?,
    @SerializedName(value = "expires_at")
    val expiration: String,
    @SerializedName(value = "credential_identifier")
    val inStoreCode: String,
    @SerializedName(value = "offer_terms_and_conditions")
    val terms: String,
    var hasBeenViewed: Boolean = false
)
