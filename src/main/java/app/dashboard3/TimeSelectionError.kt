package app.dashboard3

/** A failure while starting an order or setting its time; the dashboard shows its message. */
data class TimeSelectionError(val error: Throwable) : NavigationEvent()
