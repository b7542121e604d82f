package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

/** One name/value field of a billing account, such as a gift card's number or PIN. */
data class OloBillingFieldData(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
)
