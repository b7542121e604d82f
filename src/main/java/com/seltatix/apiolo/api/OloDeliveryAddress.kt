/*
 * Maps a delivery address from JSON and implements the DeliveryAddress interface, so code can use
 * it through that type. Each constructor property overrides an interface member and reads from a
 * lowercase JSON key.
 */
package com.seltatix.apiolo.api

import app.location.DeliveryAddress
import com.google.gson.annotations.SerializedName

data class OloDeliveryAddress(
    @SerializedName("id") override val id: Long,
    @SerializedName("building") override val building: String,
    @SerializedName("streetaddress") override val streetAddress: String,
    @SerializedName("city") override val city: String,
    @SerializedName("zipcode") override val zipCode: String,
    @SerializedName("phonenumber") override val phoneNumber: String,
    @SerializedName("specialinstructions") override val specialInstructions: String
) : DeliveryAddress {

}
