package app.basket3

import android.os.Looper
import app.analytics.MParticleEventLogger
import app.di.StoreCache
import app.profile2.standInAuthManager
import app.views.LoadingView
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.AuthFlagSetting
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.EmailChangedEvent
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PasswordForm
import core.holder.PhoneProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * J4 during checkout: the sign-up offered after a guest order, through the presenter its screen
 * makes, against the stand-in profile API. Passwords that differ are marked and nothing is sent;
 * matching ones create the account and the screen moves on.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutSignUpJobTest {

    private class Screen : LoadingView {
        val calls = mutableListOf<String>()
        var marked: Map<*, *> = emptyMap<Any, Any>()
        override fun hideContent() { calls += "hideContent" }
        override fun hideLoading() { calls += "done" }
        override fun hideProgress() { calls += "submitOff" }
        override fun retry() { calls += "clear" }
        override fun showContent() { calls += "content" }
        override fun showEmpty() { calls += "submitOn" }
        override fun showError(error: Throwable) { calls += "error" }
        override fun showFilters(filters: MutableMap<*, *>) { marked = filters; calls += "marked" }
        override fun showLoading() { calls += "loading" }
    }

    private fun form(password: String, confirmation: String) = PasswordForm(listOf(FirstNameProperty("Lee"), LastNameProperty("Park"),
        EmailChangedEvent("lee.park@example.com"), PhoneProperty("5125550190"), AuthFlagSetting(false),
        CurrentPasswordInput(password), ConfirmPasswordInput(confirmation)))

    @Test
    fun differingPasswordsAreMarkedThenMatchingOnesCreateTheAccount() {
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication() as DrabeLioApplication
        app.userRepository = standInAuthManager(app)
        val screen = Screen()
        val presenter = UserAnalyticsSync(MParticleEventLogger(null), StoreCache()).also { it.attachView(screen) }

        presenter.signUp(form("Secret123!", "Secret123?"))
        assertTrue(screen.marked.containsKey(ConfirmPasswordInput::class))
        assertFalse("loading" in screen.calls)

        presenter.onFormChanged(form("Secret123!", "Secret123!"))
        assertEquals("submitOn", screen.calls.last())
        presenter.signUp(form("Secret123!", "Secret123!"))
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("done" in screen.calls || "error" in screen.calls) break
            Thread.sleep(10)
        }
        assertEquals(listOf("loading", "done"), screen.calls.takeLast(2))
        assertEquals("lee.park@example.com", app.userRepository.currentUser()?.emailAddress)
    }
}
