/*
 * Holds a minimum and maximum wait time for one party size.
 */
package app.waitlist

data class WaitingTime(
  val partySize: PartySize,
  val minTime: Int,
  val maxTime: Int)
