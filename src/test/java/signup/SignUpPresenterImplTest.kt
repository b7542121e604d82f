/*
 * Drives SignUpPresenterImpl through a recording SignUpView fake. The first test checks that
 * validate disables submit for a form missing a field and enables it once all are given. The
 * second checks that submit with an e-mail the server already holds shows progress and then an
 * error, which ErrorMessageMapper turns into the server's text. The servers start once per class,
 * and before each test the application's user repository is replaced with a DrabeLioAuthManager
 * over a Retrofit AuthApi at the app's configured URL, so the presenter's calls reach
 * StandInServers. Background answers are awaited by idling the main looper in a bounded loop.
 */
package signup

import android.os.Looper
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import errors.ErrorMessageMapper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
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
import validation.ValidationError
import kotlin.reflect.KClass

/** The sign-up presenter's rules: when submit is offered, and the server's refusal of a taken e-mail. */
@RunWith(RobolectricTestRunner::class)
class SignUpPresenterImplTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    /**
     * Records each view call under a short name, in order, so a test can assert the exact
     * sequence; it also keeps the last error and the last validation map.
     */
    private class Form : SignUpView {
        val calls = mutableListOf<String>()
        var error: Throwable? = null
        var errors: Map<KClass<out Any>, ValidationError> = emptyMap()
        override fun showError(e: Throwable) { error = e; calls += "error" }
        override fun showValidationErrors(errors: Map<KClass<out Any>, ValidationError>) { this.errors = errors; calls += "invalid" }
        override fun hideValidationAlert() { calls += "valid" }
        override fun enableSubmit() { calls += "enabled" }
        override fun disableSubmit() { calls += "disabled" }
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "done" }
        override fun openNextScreen() { calls += "next" }
        override fun closeAfterDelay() { calls += "close" }
    }

    private val app = RuntimeEnvironment.getApplication() as DrabeLioApplication
    private val form = Form()
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh form and a fresh
     * presenter attached to it.
     */
    private val presenter = SignUpPresenterImpl().also { it.attach(form) }

    @Before
    fun signedOutUserRepository() {
        val api = Retrofit.Builder().client(OkHttpClient()).baseUrl(app.getString(R.string.drabelioApiUrl))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        // What the application's component injects into it: the user repository over the auth API.
        app.userRepository = DrabeLioAuthManager(api, AuthTokenStorage(app), UserTokenStorage(app), errorHandler = object : NetworkErrorMapper() {})
    }

    /**
     * Five fields in this order; dropping the last one, the phone, gives a form missing a required
     * entry.
     */
    private fun request(email: String, password: String) = SubmittedForm(listOf(FirstNameProperty("Jo"), LastNameProperty("Diaz"),
        EmailProperty(email), CurrentPasswordInput(password), PhoneProperty("5125550123")))

    private fun awaitOutcome() {
        // At most 500 rounds with a 10 ms sleep, about 5 s, after which it returns anyway and the
        // assertions report the missing outcome.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("next" in form.calls || "error" in form.calls) return
            Thread.sleep(10)
        }
    }

    @Test
    fun submitIsOfferedOnlyOnceEveryRequiredEntryIsGiven() {
        presenter.validate(SubmittedForm(request("jo@example.com", "Secret123!").fields.dropLast(1)))
        presenter.validate(request("jo@example.com", "Secret123!"))
        assertEquals(listOf("disabled", "enabled"), form.calls)
    }

    @Test
    fun takenEmailShowsTheServersMessage() {
        presenter.submit(request("sam.rivera@example.com", "Secret123!"))
        awaitOutcome()
        // On the server's refusal the presenter hides the validation alert, shows and then hides
        // progress, and reports the error, in that order, without opening the next screen.
        assertEquals(listOf("valid", "progress", "done", "error"), form.calls)
        // The test relies on the server already holding an account for this e-mail and answering
        // with this text.
        assertEquals("An account with this email already exists.", ErrorMessageMapper.getErrorMessage(app, form.error))
    }
}
