package id

import logging.Logger

/**
 * Analytics of the app-review prompt (an outside analytics service, not rebuilt here): each
 * answer the user gives is written to the app's log under its event name.
 */
class Analytics {

    fun logLaterClicked() = log("app_review_later")

    fun logFeedbackClicked() = log("app_review_feedback")

    fun logRateClicked() = log("app_review_rate")

    fun logDoNotAskClicked() = log("app_review_do_not_ask")

    private fun log(event: String) = Logger.info("analytics event $event")
}
