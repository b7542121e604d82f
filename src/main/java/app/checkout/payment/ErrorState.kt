/*
 * Open PaymentState holding the failure's throwable; CodedError extends it with a code.
 */
package app.checkout.payment

open class ErrorState(val throwable: Throwable) : PaymentState()
