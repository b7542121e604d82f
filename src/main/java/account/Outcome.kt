package account

/**
 * The outcome of a step that either yields a value (a signed-in user, a saved payment method, a
 * waitlist entry) or ends without one.
 */
sealed class Outcome<out T> {
    /** As a sign-in status: true while it holds a signed-in user. */
    fun isAuthenticated(): Boolean = this is Success
    data class Success<out T>(val value: T) : Outcome<T>()

    object Cancelled : Outcome<Nothing>()

    val isSuccess: Boolean get() = this is Success

    val data: T? get() = (this as? Success)?.value
    val valueOrNull: T? get() = (this as? Success)?.value
}
