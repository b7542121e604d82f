/*
 * Sealed root for payment states; ErrorState is its open subclass.
 */
package app.checkout.payment

sealed class PaymentState
