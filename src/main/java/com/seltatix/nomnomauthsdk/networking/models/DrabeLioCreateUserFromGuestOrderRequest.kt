package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * Callers must use the Boolean constructor; a null opt-in stays null instead of becoming text.
 */
data class DrabeLioCreateUserFromGuestOrderRequest private constructor(
    @c_2("password") val password: String,
    @c_2("optin") val optIn: String?,
    @c_2("drabelio") val additionalData: DrabeLioAdditionalData? = null,
) {
    // The opt-in flag is sent as its string form
    constructor(
        password: String,
        optIn: Boolean?,
        additionalData: DrabeLioAdditionalData?,
    ) : this(password, optIn?.toString(), additionalData)
}
