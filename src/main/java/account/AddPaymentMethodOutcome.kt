package account

/**
 * The outcome of a step that either yields a value (a signed-in user, a saved payment method, a
 * waitlist entry) or ends without one.
 */
sealed class AddPaymentMethodOutcome<out T> {
    data class Success<out T>(val value: T) : AddPaymentMethodOutcome<T>()

    object Cancelled : AddPaymentMethodOutcome<Nothing>()
}
