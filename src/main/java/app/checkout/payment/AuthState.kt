/*
 * Sealed root for authentication states; UserLoggedIn is one subclass.
 */
package app.checkout.payment

sealed class AuthState
