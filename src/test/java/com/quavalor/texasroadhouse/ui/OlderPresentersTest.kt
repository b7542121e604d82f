/*
 * Drives several presenters directly, with hand-written or proxy views that all append to one
 * shared calls list, then compares that list with the expected sequence. The validation tests run
 * synchronously. The network tests start StandInServers, make a call through the NSR API service
 * taken from the application's component, and wait in idleUntil until the main looper has
 * delivered enough view calls. The last test attaches a java.util.logging handler to the OkHttp
 * logger to see which request text gets logged.
 */
package com.quavalor.texasroadhouse.ui

import org.robolectric.RuntimeEnvironment

import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.model.GiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.model.requests.SubmitSurveyRequest
import com.quavalor.texasroadhouse.ui.home.HomePresenter
import com.quavalor.texasroadhouse.ui.login.ILoginView
import com.quavalor.texasroadhouse.ui.login.LoginPresenter
import com.quavalor.texasroadhouse.ui.mobilepay.SurveyPresenter
import com.quavalor.texasroadhouse.ui.order.GiftCardPaymentPresenter
import com.quavalor.texasroadhouse.ui.order.GuestOrderPresenter
import com.quavalor.texasroadhouse.ui.requestwaitlist.WaitListPresenter
import com.quavalor.texasroadhouse.ui.signup.SignUpWithEmailPresenter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

import stubs.server.StandInServers

import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The older presenters' rules and error paths: what each tells its view when the input or the
 * server says no.
 */
@RunWith(RobolectricTestRunner::class)
class OlderPresentersTest {
    /**
     * Every view in a test writes here; JUnit makes a new test instance for each method, so the
     * list starts empty each time.
     */
    private val calls = mutableListOf<String>()

    /**
     * Spins until done holds or ten seconds pass, idling the main looper every 20 ms. On timeout
     * it returns silently and leaves the assertion to report the missing calls.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Records only the enable, disable and result callbacks; showPassword is ignored.
     */
    private val loginView = object : ILoginView {
        override fun enableLogin() { calls += "enable" }
        override fun disableLogin() { calls += "disable" }
        override fun showPassword(isPasswordShowing: Boolean) {}
        override fun successfulLogin(response: NCRSignUpResponse) { calls += "success" }
        override fun showGenericError() { calls += "generic" }
        override fun showError(error: String) { calls += "error:$error" }
    }

    /**
     * Each call asks the application's component for the NSR API service instead of building
     * AppModule here.
     */
    private fun apiService() = (RuntimeEnvironment.getApplication() as MyApplication).myComponent.getNSRApiService()

    /** A view of the given type that records each call by name and arguments. */
    private inline fun <reified T> recordingView(): T = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(T::class.java)) { _, method, args -> calls += "${method.name}:${args?.joinToString()}"; null } as T

    @Test
    fun loginNeedsAnEmailAndAPassword() {
        val presenter = LoginPresenter(loginView, apiService())
        // The first email lacks a top-level domain and the second pair has an empty password, so
        // only the third call, with a one-character password, enables login.
        presenter.onLoginValidation("sam.rivera@example", "Password1!")
        presenter.onLoginValidation("sam.rivera@example.com", "")
        presenter.onLoginValidation("sam.rivera@example.com", "x")
        assertEquals(listOf("disable", "disable", "enable"), calls)
    }

    @Test
    fun birthDatesMustBeRealAndPast() {
        val view = object : SignUpWithEmailPresenter.SignUpEmailView {
            override fun enableLogin() {}
            override fun disableLogin() {}
            override fun showPassword(isPasswordShowing: Boolean) {}
            override fun showConfirmPassword(isPasswordShowing: Boolean) {}
            override fun successfulSignUp(response: NCRSignUpResponse) {}
            override fun validBirthDate() { calls += "valid" }
            override fun noValidBirthDate() { calls += "invalid" }
            override fun showGenericError() {}
            override fun showError(error: String) {}
        }
        val presenter = SignUpWithEmailPresenter(view, apiService())
        // 1990-7-4 is a real past date; February 30 does not exist, 1990-- has no month or day,
        // and 2999-1-1 lies in the future.
        listOf("1990-7-4", "1990-2-30", "1990--", "2999-1-1").forEach { presenter.validateBirthDate(it) }
        assertEquals(listOf("valid", "invalid", "invalid", "invalid"), calls)
    }

    @Test
    fun aCardNumberMustMatchItsType() {
        val presenter = GuestOrderPresenter(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(GuestOrderPresenter.GuestOrderView::class.java)) { _, _, _ -> null } as GuestOrderPresenter.GuestOrderView, apiService())
        // initPattern is called before any check. The same number then passes under Visa but is
        // rejected under Amex and under an empty type.
        presenter.initPattern()
        assertTrue(presenter.checkValidatingCC("Visa", "4111111111111111"))
        assertFalse(presenter.checkValidatingCC("Amex", "4111111111111111"))
        assertFalse(presenter.checkValidatingCC("", "4111111111111111"))
    }

    @Test
    fun theWaitlistNeedsTenPhoneDigitsAndTheSurveyEveryChoiceButComments() {
        val waitList = object : WaitListPresenter.WaitListView {
            override fun enableConfirm() { calls += "enable" }
            override fun disableConfirm() { calls += "disable" }
            override fun showConfirmationDialog(highChairValue: Int) {}
            override fun showAlreadyOnListDialog() {}
            override fun showServiceUnavailableDialog() {}
            override fun onAddEntrySuccess(ncrWaitListEntryResponse: com.quavalor.texasroadhouse.model.NCRWaitListEntryResponse) {}
            override fun showGenericError() {}
            override fun showError(error: String) {}
        }
        // This number has only nine digits, so confirm is disabled; the next call, with ten
        // digits, enables it.
        WaitListPresenter(waitList, apiService()).checkingRequirementField("a@b.com", "Sam", "512-555-019")
        WaitListPresenter(waitList, apiService()).checkingRequirementField("a@b.com", "Sam", "512-555-0199")

        val survey = object : SurveyPresenter.SurveyView {
            override fun enableSubmitButton() { calls += "submit on" }
            override fun disableSubmitButton() { calls += "submit off" }
            override fun showSuccessDialog(message: String) {}
            override fun onSuccessSkipSurvey() {}
            override fun unauthorized(message: String) {}
            override fun showGenericError() {}
            override fun showError(error: String) {}
        }
        // Neither answer has a chosen id, so submit is off. After id 7 is added to the first
        // answer, submit turns on, even though the second answer, whose number matches the 2
        // passed alongside, is still empty.
        val answers = mutableListOf(SubmitSurveyRequest.Answer(mutableListOf(), "", 1), SubmitSurveyRequest.Answer(mutableListOf(), "", 2))
        val presenter = SurveyPresenter(RuntimeEnvironment.getApplication(), survey, apiService())
        presenter.checkRequiredFields(answers, mutableListOf(2))
        answers[0].answer_id.add(7)
        presenter.checkRequiredFields(answers, mutableListOf(2))
        // Both waitlist calls come before the survey's, so their tags lead the list.
        assertEquals(listOf("disable", "enable", "submit off", "submit on"), calls)
    }

    @Test
    fun anExpiredSessionOnHomeEndsTheSessionWithTheServersNotice() {
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication()
        HomePresenter(recordingView(), apiService()).getUserProfile(app.getString(com.quavalor.texasroadhouse.R.string.ApiCall_getProfile),
            app.getString(com.quavalor.texasroadhouse.R.string.ApiCall_Location), "ended-session")
        // Waits for the first view call, which here is unauthorized carrying the server's message.
        idleUntil { calls.isNotEmpty() }
        assertEquals(listOf("unauthorized:Your session has expired. Please log in again."), calls)
    }

    @Test
    fun aGiftCardHoldsItsBalanceAndAShortOneIsCombinedWithACard() {
        StandInServers.start()
        val presenter = GiftCardPaymentPresenter(recordingView(), apiService())
        presenter.checkGiftCardBalance("30.00", "6006491234567890")
        // Each balance check waits for its own callback before the next one starts, which keeps
        // the list in call order.
        idleUntil { calls.size == 1 }
        presenter.checkGiftCardBalance("30.00", "6006490000000001")
        idleUntil { calls.size == 2 }
        presenter.checkGiftCardBalance("30.00", "6006499999999999")
        idleUntil { calls.size == 3 }
        // The card of 50.00 pays the 30.00 alone; the card of 5.00 is combined with a card; an unknown card holds nothing.
        assertEquals(listOf("onSuccessGCBalance:false", "onSuccessGCBalance:true", "showNoBalanceError:null"),
            calls.map { it.substringBefore(':') + ":" + it.substringAfterLast(", ", "null") })
    }

    @Test
    fun aConnectedCardsDetailsKeepTheSitesCredentialsOutOfTheLoggedAddress() {
        StandInServers.start()
        val logged = mutableListOf<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Logger.getLogger returns the shared logger for that name, so the handler added here
        // receives whatever is logged under it.
        val okHttp = Logger.getLogger("okhttp3.OkHttpClient")
        okHttp.addHandler(log)
        try {
            // blockingGet waits for the request on this thread, so the handler has seen the log
            // before finally removes it.
            apiService().getConnectedPaymentTokenDetails(RuntimeEnvironment.getApplication().getString(com.quavalor.texasroadhouse.R.string.ApiCall_connected_payment_token_details),
                "Basic c2l0ZTpzZWNyZXQ=", "GRILL", null, "en-US", "key", "session").blockingGet()
        } finally {
            okHttp.removeHandler(log)
        }
        // The app logs each request's address: the site's credentials and company code are not in it.
        assertTrue(logged.any { "token_details" in it })
        // Checks that neither the raw header value nor the company code passed as arguments
        // appears in any logged message.
        assertFalse(logged.any { "c2l0ZTpzZWNyZXQ" in it || "GRILL" in it })
    }
}
