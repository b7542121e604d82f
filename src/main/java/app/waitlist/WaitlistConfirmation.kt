package app.waitlist

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Status and the store fields are var, so equals and hashCode change when they are mutated.
 */
data class WaitlistConfirmation(
  val extref: String,
  val confirmationNumber: String,
  val waitlistId: String,
  val creationTime: DateTime,
  val name: String,
  val userPhoneNumber: String,
  val userEmail: String,
  val partySize: Int,
  val highChair: Boolean,
  val wheelChair: Boolean,
  val waitMinutes: Int,
  var status: WaitlistStatus,
  var street: String? = null,
  var city: String? = null,
  var state: String? = null,
  var zip: String? = null,
  var storeName: String? = null,
  var storePhoneNumber: String? = null,
  var showProgressBarUI: Boolean = true) {

  /**
   * The time the party was added, recomputed on each read in the device's current default zone.
   */
  val creationTimeLocal: DateTime
    get() = creationTime
        .withZone(DateTimeZone.getDefault())
}
