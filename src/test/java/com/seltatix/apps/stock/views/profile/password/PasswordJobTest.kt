/*
 * Drives the log-in, forgot-password and change-password screens through AccountSteps and checks
 * their answers in alert dialogs found with Robolectric's ShadowDialog. alert takes the last
 * showing dialog that has a platform message view, and alertSays compares that message with a
 * string resource. Server answers are not asserted at once: each is polled with
 * AccountSteps.eventually. The change test then signs out and signs in again through the user
 * repository to prove that the new password is kept.
 */
package com.seltatix.apps.stock.views.profile.password

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.app.Dialog
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.SubmittedForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A wrong password on the log-in screen offers the password reset, which is sent for the
 * account's e-mail; a signed-in user changes the password from the profile, after one wrong
 * current password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordJobTest {

    /** The alert on screen, once one shows. */
    private fun alert(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.message) != null }

    /**
     * Yields false rather than throwing while no alert is shown, thanks to the safe calls, so it
     * can be polled inside eventually.
     */
    private fun alertSays(message: Int) = alert()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == RuntimeEnvironment.getApplication().getString(message)

    @Test
    fun resetThePasswordFromTheLogInError() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.logInBtn)
        val logIn = AccountSteps.opened()!!
        AccountSteps.type(logIn, R.id.emailAddress, "sam.rivera@example.com")
        // This sign-in is expected to fail: the next step waits for an alert, whose message
        // carries the reset link.
        AccountSteps.type(logIn, R.id.password, "Password2!")
        AppStart.tap(logIn.findViewById(R.id.loginButton))
        assertTrue(AccountSteps.eventually { alert() != null })

        val message = alert()!!.findViewById<TextView>(android.R.id.message)!!
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        val forgot = AccountSteps.opened() as ForgotPasswordActivity
        assertTrue(AccountSteps.texts(forgot).contains(forgot.getString(R.string.forgot_password_title)))
        assertEquals("E-mail address", forgot.findViewById<TextInputLayout>(R.id.forgotEmailLayout).hint.toString())
        // An address with nothing after the @ must leave Continue disabled; the full address typed
        // next enables it.
        AccountSteps.type(forgot, R.id.forgotEmailEditText, "sam.rivera@")
        assertFalse(forgot.findViewById<View>(R.id.continueButton).isEnabled)
        AccountSteps.type(forgot, R.id.forgotEmailEditText, "sam.rivera@example.com")
        AppStart.tap(forgot.findViewById(R.id.continueButton))

        assertTrue(AccountSteps.eventually { alertSays(R.string.forgot_password_success_message) })
        // button1 is the platform id of a dialog's positive button; pressing it is expected to
        // finish the forgot-password screen.
        AppStart.tap(alert()!!.findViewById(android.R.id.button1))
        assertTrue(AccountSteps.eventually { forgot.isFinishing })
    }

    @Test
    fun changeThePasswordFromTheProfile() {
        val dashboard = AccountSteps.dashboard()
        val email = AccountSteps.signIn(dashboard, AccountSteps.newAccount("pat.change@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.profileBtn)
        AppStart.tap(AccountSteps.withText(dashboard, dashboard.getString(R.string.profile_change_password_button_text)))
        val change = AccountSteps.opened() as UpdatePasswordActivity
        assertTrue(AccountSteps.texts(change).contains(change.getString(R.string.change_password_title)))
        // The change screen reuses the id forgotEmailLayout for its current-password field; the
        // three hints are checked in screen order.
        assertEquals(listOf("Current password", "New password", "Confirm new password"),
            listOf(R.id.forgotEmailLayout, R.id.newPasswordLayout, R.id.confirmPasswordLayout).map { change.findViewById<TextInputLayout>(it).hint.toString() })
        // A wrong current password with matching new ones must be refused, and the error lands on
        // the current-password layout.
        AccountSteps.type(change, R.id.forgotEmailEditText, "Wrong1234")
        AccountSteps.type(change, R.id.newPassword, "Newpass12")
        AccountSteps.type(change, R.id.confirmPassword, "Newpass12")
        AppStart.tap(change.findViewById(R.id.saveButton))
        assertTrue(AccountSteps.eventually { change.findViewById<TextInputLayout>(R.id.forgotEmailLayout).error != null })

        // Only the current password is retyped; the new and confirm fields keep "Newpass12" from
        // the refused attempt.
        AccountSteps.type(change, R.id.forgotEmailEditText, AccountSteps.PASSWORD)
        AppStart.tap(change.findViewById(R.id.saveButton))
        assertTrue(AccountSteps.eventually { alertSays(R.string.update_password_success_message) })
        AppStart.tap(alert()!!.findViewById(android.R.id.button1))
        assertTrue(AccountSteps.eventually { change.isFinishing })

        // Back from the profile and signed out from the drawer, the new password signs in.
        dashboard.onBackPressedDispatcher.onBackPressed()
        AccountSteps.drawer(dashboard, R.id.signOutBtn)
        // Signing out asks for confirmation first; its positive button confirms.
        AppStart.tap(alert()!!.findViewById(android.R.id.button1))
        assertTrue(AccountSteps.eventually { !DrabeLioApplication.isLoggedIn() })
        val users = DrabeLioApplication.getInstance().userRepository
        // Signs in through the repository itself, not the screens, so a matching e-mail shows the
        // server accepts "Newpass12".
        assertEquals(email, users.signIn(SubmittedForm(listOf(EmailProperty(email), CurrentPasswordInput("Newpass12")))).emailAddress)
    }
}
