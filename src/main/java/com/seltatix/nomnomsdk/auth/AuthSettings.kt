package com.seltatix.nomnomsdk.auth

/**
 * Sign-in rules: the shortest password accepted, the digits a phone number has and the youngest age
 * an account may be opened at.
 */
data class AuthSettings(
    val minPasswordLength: Int = 8,
    val phoneNumberLength: Int = 10,
    val minimumAge: Int = 13,
)
