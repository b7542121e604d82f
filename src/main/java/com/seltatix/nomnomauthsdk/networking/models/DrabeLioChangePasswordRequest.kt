package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * Both passwords are non-null, so neither can be left out here.
 */
data class DrabeLioChangePasswordRequest(
    @c_2("currentpassword") val currentpassword: String,
    @c_2("newpassword") val newpassword: String,
)
