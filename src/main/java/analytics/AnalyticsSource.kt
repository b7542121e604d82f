package analytics

/**
 * The screen a call-to-action click comes from; the string is what is sent as its screen name.
 */
enum class AnalyticsSource(val value: String) {
    LOCATION("location")
}
