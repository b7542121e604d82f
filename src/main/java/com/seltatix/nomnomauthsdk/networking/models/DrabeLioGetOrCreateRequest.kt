package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * Provider and token are required; every other field is optional and defaults to null.
 */
data class DrabeLioGetOrCreateRequest(
    @c_2("provider") val provider: String,
    @c_2("providertoken") val providerToken: String,
    @c_2("contactnumber") val contactNumber: String? = null,
    @c_2("emailaddress") val emailAddress: String? = null,
    @c_2("firstname") val firstName: String? = null,
    @c_2("lastname") val lastName: String? = null,
    @c_2("basketid") val basketId: String? = null,
)
