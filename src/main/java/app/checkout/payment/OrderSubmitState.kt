/*
 * Sealed root for order submission results, such as OrderSubmitSuccess.
 */
package app.checkout.payment

sealed class OrderSubmitState
