package com.seltatix.nomnomauthsdk.vipsignup

import com.seltatix.nomnomauthsdk.networking.models.DrabeLioAdditionalData

import w7.c_2

/**
 * Every field is nullable and defaults to null, so a request can hold any subset.
 */
data class VipSignUpRequest(
    @c_2("firstname") private val firstName: String? = null,
    @c_2("lastname") private val lastName: String? = null,
    @c_2("emailaddress") private val emailAddress: String? = null,
    @c_2("contactdetails") private val contactdetails: String? = null,
    @c_2(value = "drabelio") private val drabeLioAdditionalData: DrabeLioAdditionalData? = null,
)
