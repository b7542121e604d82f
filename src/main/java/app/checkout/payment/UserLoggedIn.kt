/*
 * Authentication state holding the signed-in user's profile.
 */
package app.checkout.payment

import app.location.UserProfile

data class UserLoggedIn(val user: UserProfile) : AuthState()
