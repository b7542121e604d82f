package app.waitlist

/**
 * The state of a waitlist entry; the waitlist API sends the constant's name. CLOSER stands for a
 * state the app does not know, ERROR for a status that could not be read.
 */
enum class StatusCode {
    WAITING,
    CHECKED_IN,
    SERVICE_READY,
    SEATED,
    CANCELED,
    NO_SHOW,
    CLOSER,
    ERROR
}
