/*
 * Reacts to logout, forced logout, expired and ended sessions by telling the attached SessionView.
 * Apart from forced logout, each handler first marks onboarding completed, then notifies the view,
 * then logs tutorial completion. Every handler does nothing while no view is attached.
 */
package app.onboarding

import android.content.Intent
import app.analytics.AnalyticsEvents
import app.analytics.PreferencesRepository
import app.ui.BasePresenter

class SessionHandler (private val preferencesRepository: PreferencesRepository) : BasePresenter<SessionView>() {

    fun logout() {
        if (this.view != null) {
            preferencesRepository.markOnBoardingCompleted()
            view!!.onLogout();
            AnalyticsEvents.logTutorialComplete();

        }
    }

    fun handleForceLogout(intent: Intent?) {
        // A null intent or a missing extra both count as false, so a forced logout is reported
        // only when the extra is explicitly true.
        val isForceLogout = intent?.getBooleanExtra("isForceLogout", false) ?: false
        if (isForceLogout && this.view != null) {
            view!!.onForceLogout();
        }

    }

    fun onSessionExpired() {
        if (this.view != null) {
            preferencesRepository.markOnBoardingCompleted()
            view!!.onSessionExpired()
            AnalyticsEvents.logTutorialComplete();

        }
    }

    fun onSessionEnded() {
        if (this.view != null) {
            preferencesRepository.markOnBoardingCompleted()
            view!!.onSessionEnded()
            AnalyticsEvents.logTutorialComplete();

        }
    }
}
