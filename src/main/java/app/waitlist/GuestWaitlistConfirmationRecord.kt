/*
 * Pairs a date string with an email for a guest waitlist confirmation.
 */
package app.waitlist

data class GuestWaitlistConfirmationRecord(val date: String, val email: String)
