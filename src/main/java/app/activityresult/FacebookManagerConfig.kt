/*
 * Switches for FacebookLoginManager: fetch the profile, and keep the SDK session after success.
 */
package app.activityresult

internal data class FacebookManagerConfig(
    val loadUserInfo: Boolean = false,
    val keepLoggedIn: Boolean = false
)
