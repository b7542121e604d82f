/*
 * Error state that also carries a string code beside its throwable.
 */
package app.checkout.payment

class CodedError(val code: String, throwable: Throwable): ErrorState(throwable)
