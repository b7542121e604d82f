/*
 * Pairs one Offer, read from offer_state, with that entry's errors object.
 */
package com.drabelio.apiwallet.models

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class OfferWrapper(
    @SerializedName("offer_state") val offer: Offer,
    @SerializedName("errors") val errors: JSONObject
)
