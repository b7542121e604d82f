/*
 * Collects the store, party details, contact data, wait range and guest flag for submitting a
 * waitlist entry.
 */
package app.waitlist

data class WaitlistSubmissionRequest(
  val storeRef: String,
  val partySize: Int,
  val firstName: String,
  val lastName: String,
  val email: String,
  val phoneNumber: String,
  val highChair: Boolean,
  val wheelChair: Boolean,
  val minWaitMinutes: Int,
  val maxWaitMinutes: Int,
  val isGuest: Boolean)
