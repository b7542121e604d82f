package app.waitlist

/** Whether a store's waitlist takes entries online now. */
data class WaitlistAvailability(val onlineStatus: Boolean)
