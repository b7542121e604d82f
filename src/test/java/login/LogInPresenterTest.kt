package login

import android.os.Looper
import app.auth2.MParticleLoginSync
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import errors.ErrorMessageMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers

/** The log-in presenter's rules: when log-in is offered, and the server's refusal of a wrong password. */
@RunWith(RobolectricTestRunner::class)
class LogInPresenterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private class Screen : LogInView {
        val calls = mutableListOf<String>()
        var error: Throwable? = null
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "hideLoading" }
        override fun showError(e: Throwable) { error = e; calls += "error" }
        override fun showEmailError() { calls += "emailError" }
        override fun showPasswordError() { calls += "passwordError" }
        override fun enableLoginButton() { calls += "enabled" }
        override fun disableLoginButton() { calls += "disabled" }
        override fun onLoginSuccess() { calls += "success" }
        override fun openMainMenu() { calls += "mainMenu" }
        override fun openSignUp() { calls += "signUp" }
        override fun openSocialLogin() { calls += "social" }
        override fun finishActivity() { calls += "finish" }
    }

    private val app = RuntimeEnvironment.getApplication() as DrabeLioApplication
    private val screen = Screen()
    private val presenter: LogInPresenter = MParticleLoginSync().also { it.attachView(screen) }

    @Before
    fun signedOutUserRepository() {
        val api = Retrofit.Builder().client(OkHttpClient()).baseUrl(app.getString(R.string.drabelioApiUrl))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        // What the application's component injects into it: the user repository over the auth API.
        app.userRepository = DrabeLioAuthManager(api, AuthTokenStorage(app), UserTokenStorage(app), errorHandler = object : NetworkErrorMapper() {})
    }

    private fun awaitOutcome() {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("success" in screen.calls || "error" in screen.calls) return
            Thread.sleep(10)
        }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        presenter.logIn("sam.rivera@example.com", "Password2!", null)
        awaitOutcome()
        assertEquals(listOf("loading", "error"), screen.calls)
        assertEquals("The email or password is incorrect.", ErrorMessageMapper.getErrorMessage(app, screen.error))
        assertTrue(!app.userRepository.isSignedIn())
    }

    @Test
    fun loginIsOfferedOnlyForAWellFormedEmailAndAPassword() {
        presenter.validate("sam.rivera@", "Password1!")
        presenter.validate("sam.rivera@example.com", "")
        presenter.validate("sam.rivera@example.com", "Password1!")
        assertEquals(listOf("emailError", "disabled", "disabled", "enabled"), screen.calls)
    }
}
