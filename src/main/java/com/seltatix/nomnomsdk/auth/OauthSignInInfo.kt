/*
 * Pairs a SocialProvider with a user token for OAuth sign-in.
 */
package com.seltatix.nomnomsdk.auth

data class OauthSignInInfo(
    val provider: SocialProvider,
    val userToken: String
)
