/*
 * Holds a status identifier and code with the header texts shown for it.
 */
package app.waitlist

data class WaitlistStatus(
  val id: String,
  val state: StatusCode,
  val header: String,
  val subHeader: String)
