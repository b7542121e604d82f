package app.dialogs

import android.os.Looper
import android.view.View
import app.analytics.MParticleEventLogger
import app.di.HiltHostActivity
import app.di.HiltHostApplication
import app.review.AppReviewActions
import com.quavalor.texasroadhouse.R
import id.Analytics
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.UserRepository

/**
 * J12: the app-review prompt after an order: shown once for this version of the app, and its
 * "feedback" choice leads to the rating card and on to the thanks card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApplication::class)
class AppReviewJobTest {

    @After
    fun forgetHost() {
        HiltHostActivity.injectors = emptyList()
        HiltHostActivity.inject = {}
    }

    @Test
    fun thePromptShowsOncePerVersionAndFeedbackLeadsToTheThanks() {
        HiltHostActivity.injectors = listOf(DialogInjector::class.java, FragmentInjector::class.java)
        HiltHostActivity.inject = { screen ->
            when (screen) {
                is AppReviewDialog -> {
                    screen.userRepository = noUser()
                    screen.analytics = Analytics()
                    screen.mParticleAnalytics = MParticleEventLogger(null)
                }
                is NegativeFeedbackDialog -> screen.appReviewActions = AppReviewActions()
            }
        }
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragments = host.supportFragmentManager

        AppReviewManager.maybeShowReview(host, false)
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = fragments.findFragmentByTag("AppReviewDialog") ?: fragments.fragments.single { it is AppReviewDialog }
        prompt.requireView().findViewById<View>(R.id.container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val rating = fragments.fragments.single { it is AppRatePositiveFeedbackDialog }
        rating.requireView().findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fragments.fragments.singleOrNull { it is AppThanksFeedbackDialog })

        AppReviewManager.maybeShowReview(host, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragments.fragments.firstOrNull { it is AppReviewDialog })
    }

    /** A user repository with no one signed in; the prompt then asks without a name. */
    private fun noUser(): UserRepository = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(UserRepository::class.java)
    ) { _, _, _ -> null } as UserRepository
}
