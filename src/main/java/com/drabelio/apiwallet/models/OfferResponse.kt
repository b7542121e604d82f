/*
 * Top-level Gson shape where the availableOffers array becomes a list of OfferWrapper.
 */
package com.drabelio.apiwallet.models

import com.google.gson.annotations.SerializedName

data class OfferResponse(
    @SerializedName("availableOffers") val offers: List<OfferWrapper>
)
