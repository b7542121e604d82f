/*
 * Login status: signed out, or signed in with an email.
 */
package waitlist

sealed class LoginState {
    object LoggedOut : LoginState()
    data class LoggedIn(val email: String) : LoginState()
}
