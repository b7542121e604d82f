package app.checkout.payment

/** The AuthState of a guest: no user is signed in. */
object UserLoggedOut : AuthState()
