package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * Only the email address is carried, and it cannot be null.
 */
data class DrabeLioForgotPasswordRequest(@c_2("emailaddress") val emailaddress: String)
