/*
 * Decides whether to show the review dialog and records each time it does, keeping its state under
 * three keys in a private preferences file. A prompt is allowed only when three things hold: the
 * user has not opted out, the current version name differs from the last one prompted, and at
 * least thirty days have passed since the last prompt. A bypass flag skips all three checks.
 * Showing the dialog writes the version and the time back, so the next call sees this prompt.
 * showReviewDelayed runs the same check after a delay inside the activity's lifecycle scope.
 */
package app.dialogs

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

object AppReviewManager {

    private const val PREFERENCES_NAME = "app_review"

    private const val KEY_DO_NOT_ASK_AGAIN = "app_review_do_not_ask_again"
    private const val KEY_VERSION = "app_last_review_version"
    private const val KEY_TIME_MS = "app_last_review_time_ms"

    /**
     * Thirty days is 2,592,000,000 ms.
     */
    private val MIN_REVIEW_INTERVAL_MS = TimeUnit.DAYS.toMillis(30)

    /**
     * The coroutine belongs to the activity's lifecycle scope, so it is cancelled if the activity
     * is destroyed before the delay ends. Any exception from the check or the dialog is logged,
     * not rethrown. The returned Job lets the caller cancel a pending prompt.
     */
    public fun showReviewDelayed(
        activity: FragmentActivity,
        delayMs: Long = 3000,
        bypassChecks: Boolean = false,
    ): Job {
        return activity.lifecycleScope.launch {
            try {
                delay(delayMs)
                AppReviewManager.maybeShowReview(activity, bypassChecks)
            } catch (error: Throwable) {
                Logger.logger.error(error, "Failed to show AppReview dialog.")
            }
        }
    }

    /**
     * Sets the opt-out flag, and after that maybeShowReview shows nothing unless bypassChecks is
     * true.
     */
    public fun disableReviewPrompts(context: Context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_DO_NOT_ASK_AGAIN, true)
            .apply()
    }

    public fun maybeShowReview(activity: FragmentActivity, bypassChecks: Boolean) {
        val preferences = AppReviewManager.getPreferences(activity)
        val version = AppReviewManager.getAppVersion(activity)
        val isStopAsking = AppReviewManager.isDoNotAskAgain(preferences)
        val isVersionReviewed = AppReviewManager.isVersionReviewed(preferences, version)
        val isTimePassed = AppReviewManager.isIntervalPassed(preferences, MIN_REVIEW_INTERVAL_MS)
        Logger.logger.debug("attemptToShow($version) isStopAsking = $isStopAsking isVersionReviewed = $isVersionReviewed isTimePassed = $isTimePassed bypassChecks = $bypassChecks")
        val isCandidateToReview = !isStopAsking
                && !isVersionReviewed
                && isTimePassed
        // bypassChecks skips all three conditions, yet the state below is still saved, so a
        // bypassed prompt restarts the 30-day interval and marks this version as reviewed.
        val allowToShow = bypassChecks || isCandidateToReview
        if (!allowToShow) {
            return
        }
        AppReviewDialog.show(activity.supportFragmentManager)
        AppReviewManager.saveReviewState(preferences, version)
    }

    /**
     * A null versionName becomes an empty string, which is then stored and compared like any other
     * version.
     */
    private fun getAppVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE,
        )
    }

    private fun saveReviewState(preferences: SharedPreferences, version: String) {
        preferences.edit()
            .putString(KEY_VERSION, version)
            .putLong(KEY_TIME_MS, System.currentTimeMillis())
            .apply()
    }

    private fun isVersionReviewed(
        preferences: SharedPreferences,
        version: String,
    ): Boolean {
        // With no stored entry the comparison is against the default text, so a fresh install
        // counts as not reviewed.
        val isVersionReviewed = version == preferences.getString(KEY_VERSION, "no-version")
        return isVersionReviewed
    }

    private fun isIntervalPassed(
        preferences: SharedPreferences,
        intervalMs: Long,
    ): Boolean {
        // A missing timestamp defaults to Long.MIN_VALUE, so this holds before the first review.
        val lastVersionLaunchTime = preferences.getLong(KEY_TIME_MS, Long.MIN_VALUE)
        // Example: if the last prompt was saved at time T, this is true only once the current time
        // exceeds T + 2,592,000,000 ms.
        val minReviewTime = System.currentTimeMillis() - intervalMs
        val isTimePassed = lastVersionLaunchTime < minReviewTime
        return isTimePassed
    }

    private fun isDoNotAskAgain(preferences: SharedPreferences): Boolean {
        return preferences.getBoolean(KEY_DO_NOT_ASK_AGAIN, false)
    }

}
