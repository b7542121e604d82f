package app.analytics

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Converts a Date object to a LocalDateTime in the system's default time zone.
 */
fun Date.toLocalDateTime(): LocalDateTime =
    this.toInstant()
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
