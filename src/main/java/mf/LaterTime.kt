package mf

import java.time.LocalDateTime

/** One slot of the later-time grid: its time, and whether the store takes an order for it. */
data class LaterTime(val date: LocalDateTime, var available: Boolean)
