package app.auth.common

/** The sign-in methods: email or one of the social providers. */
typealias AuthMethod = app.auth2.SocialProvider
