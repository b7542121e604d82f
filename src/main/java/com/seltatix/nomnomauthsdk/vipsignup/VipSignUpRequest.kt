/*
 * Holds VIP sign-up fields, and Gson takes their JSON keys from the SerializedName annotations
 * rather than from the property names.
 */
package com.seltatix.nomnomauthsdk.vipsignup

import com.seltatix.nomnomauthsdk.networking.models.DrabeLioAdditionalData

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers may leave any of them out, and Gson drops null fields
 * by default when serializing.
 */
data class VipSignUpRequest(
    @SerializedName("firstname") private val firstName: String? = null,
    @SerializedName("lastname") private val lastName: String? = null,
    @SerializedName("emailaddress") private val emailAddress: String? = null,
    @SerializedName("contactdetails") private val contactdetails: String? = null,
    @SerializedName(value = "drabelio") private val drabeLioAdditionalData: DrabeLioAdditionalData? = null,
)
