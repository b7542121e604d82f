package com.seltatix.nomnomsdk.auth

/**
 * Sign-in rules: the shortest password accepted and the digits a phone number has.
 */
data class AuthSettings(
    val minPasswordLength: Int = 8,
    val phoneNumberLength: Int = 10,
)
