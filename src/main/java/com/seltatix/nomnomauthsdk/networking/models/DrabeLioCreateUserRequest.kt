package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * JvmOverloads gives Java callers overloads that omit trailing arguments; all fields default to
 * null, so nothing is required.
 */
data class DrabeLioCreateUserRequest @JvmOverloads constructor(
    @c_2("firstname") val firstName: String? = null,
    @c_2("lastname") val lastName: String? = null,
    @c_2("emailaddress") val emailAddress: String? = null,
    @c_2("password") val password: String? = null,
    @c_2("contactnumber") val contactNumber: String? = null,
    @c_2("reference") val reference: String? = null,
    @c_2("basketid") val basketId: String? = null,
    @c_2("drabelio") val additionalData: DrabeLioAdditionalData? = null,
)
