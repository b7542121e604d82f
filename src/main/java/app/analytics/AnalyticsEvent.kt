package app.analytics

/**
 * The link text a call-to-action click reports; the string is what is sent.
 */
enum class AnalyticsEvent(
    val value: String
) {
    SIGN_UP("sign up"),
    LOGIN("login"),
    DASHBOARD_START_ORDER("start order"),
    DASHBOARD_ORDER_TO_GO("order to go"),
    DASHBOARD_JOIN_WAITLIST("join waitlist"),
    VIEW_MENU("view menu"),
    ORDER_TO_GO("order to go"),
    JOIN_WAITLIST("join waitlist")
}
