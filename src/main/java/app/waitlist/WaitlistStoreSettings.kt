/*
 * Holds a store's allowed party-size range, wait times and accessibility support.
 */
package app.waitlist

data class WaitlistStoreSettings(
  val storeRef: String,
  val minPartySize: Int,
  val maxPartySize: Int,
  val waitingTimes: List<WaitingTime>,
  val supportsHighChair: Boolean,
  val supportsWheelChair: Boolean)
