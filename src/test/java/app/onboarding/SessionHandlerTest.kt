/*
 * A SessionView records each callback under a label. The test attaches it to a SessionHandler and
 * sends an intent without the isForceLogout extra, then one with it set to true. It then detaches
 * the view and ends the session. Only onDone fires, once, from the flagged intent. The ended
 * session after detaching calls nothing on the screen and leaves onboarding not completed.
 */
package app.onboarding

import android.content.Intent
import app.analytics.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A forced logout reaches the onboarding screen once; a detached screen gets nothing. */
@RunWith(RobolectricTestRunner::class)
class SessionHandlerTest {

    private val calls = mutableListOf<String>()

    private val screen = object : SessionView {
        override fun onNext() { calls += "sign up" }
        override fun onSkip() { calls += "log in" }
        override fun onBack() { calls += "guest" }
        override fun onDone() { calls += "forced logout" }
    }

    @Test
    fun forcedLogoutIsShownAndADetachedScreenIsLeftAlone() {
        val preferences = AppPreferences(RuntimeEnvironment.getApplication())
        val handler = SessionHandler(preferences)
        handler.attachView(screen)

        // Without the extra no callback fires.
        handler.handleForceLogout(Intent())
        handler.handleForceLogout(Intent().putExtra("isForceLogout", true))
        handler.detachView()
        // The view is already detached, so ending the session records nothing.
        handler.onSessionEnded()

        assertEquals(listOf("forced logout"), calls)
        assertFalse(preferences.isOnBoardingCompleted())
    }
}
