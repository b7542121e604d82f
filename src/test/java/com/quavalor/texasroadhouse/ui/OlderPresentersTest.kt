package com.quavalor.texasroadhouse.ui

import org.robolectric.RuntimeEnvironment

import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.model.requests.SubmitSurveyRequest
import com.quavalor.texasroadhouse.ui.login.ILoginView
import com.quavalor.texasroadhouse.ui.login.LoginPresenter
import com.quavalor.texasroadhouse.ui.mobilepay.SurveyPresenter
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

/**
 * The older presenters' rules and error paths: what each tells its view when the input or the
 * server says no.
 */
@RunWith(RobolectricTestRunner::class)
class OlderPresentersTest {
    private val calls = mutableListOf<String>()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private val loginView = object : ILoginView {
        override fun enableLogin() { calls += "enable" }
        override fun disableLogin() { calls += "disable" }
        override fun showPassword(isPasswordShowing: Boolean) {}
        override fun successfulLogin(response: NCRSignUpResponse) { calls += "success" }
        override fun showGenericError() { calls += "generic" }
        override fun showError(error: String) { calls += "error:$error" }
    }

    private fun apiService() = (RuntimeEnvironment.getApplication() as MyApplication).myComponent.getNSRApiService()

    @Test
    fun loginShowsTheServersReasonForARefusal() {
        StandInServers.start()
        LoginPresenter(loginView, apiService()).onLogin("sam.rivera@example.com", "nope", "id", "")
        idleUntil { calls.isNotEmpty() }
        assertEquals(listOf("error:The email or password is incorrect."), calls)
    }

    @Test
    fun loginNeedsAnEmailAndAPassword() {
        val presenter = LoginPresenter(loginView, apiService())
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
        listOf("1990-7-4", "1990-2-30", "1990--", "2999-1-1").forEach { presenter.validateBirthDate(it) }
        assertEquals(listOf("valid", "invalid", "invalid", "invalid"), calls)
    }

    @Test
    fun aCardNumberMustMatchItsType() {
        val presenter = GuestOrderPresenter(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(GuestOrderPresenter.GuestOrderView::class.java)) { _, _, _ -> null } as GuestOrderPresenter.GuestOrderView, apiService())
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
        val answers = mutableListOf(SubmitSurveyRequest.Answer(mutableListOf(), "", 1), SubmitSurveyRequest.Answer(mutableListOf(), "", 2))
        val presenter = SurveyPresenter(RuntimeEnvironment.getApplication(), survey, apiService())
        presenter.checkRequiredFields(answers, mutableListOf(2))
        answers[0].answer_id.add(7)
        presenter.checkRequiredFields(answers, mutableListOf(2))
        assertEquals(listOf("disable", "enable", "submit off", "submit on"), calls)
    }
}
