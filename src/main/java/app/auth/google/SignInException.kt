package app.auth.google

/**
 * Used to indicate internal sign-in errors.
 */
class SignInException(message: String) : Throwable(message)
