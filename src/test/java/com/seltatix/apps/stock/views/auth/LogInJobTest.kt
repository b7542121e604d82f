package com.seltatix.apps.stock.views.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in from the dashboard's drawer against the stand-in auth API, by e-mail and password, by Facebook or by Google. */
@RunWith(RobolectricTestRunner::class)
class LogInJobTest {

    @Test
    fun logInWithEmailAndPasswordFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.logInBtn)
        val logIn = AccountSteps.opened() as AppLogInActivity
        // The form reads in order under its title, its fields wide and named by their hints.
        assertTrue(AccountSteps.texts(logIn).contains(logIn.getString(R.string.authentication_log_in_activity_title)))
        val email = logIn.findViewById<TextInputLayout>(R.id.emailAddressLayout)
        val password = logIn.findViewById<TextInputLayout>(R.id.passwordLayout)
        assertEquals(listOf("E-mail address", "Password"), listOf(email.hint.toString(), password.hint.toString()))
        assertTrue(email.width > logIn.window.decorView.width / 2 && password.width == email.width)
        assertTrue(email.bottom <= password.top && password.bottom <= logIn.findViewById<View>(R.id.loginButton).top)
        // Forgot password opens the reset screen.
        AppStart.tap(logIn.findViewById(R.id.forgotPassword))
        assertEquals(ForgotPasswordActivity::class.java, AccountSteps.opened()!!.javaClass)

        // A half-typed address is marked; the finished one clears the mark.
        AccountSteps.type(logIn, R.id.emailAddress, "sam.rivera")
        assertEquals(logIn.getString(R.string.authentication_validate_need_email), email.error.toString())
        AccountSteps.type(logIn, R.id.emailAddress, "sam.rivera@example.com")
        assertNull(email.error)
        // No password yet: the form offers no log-in.
        assertFalse(logIn.findViewById<View>(R.id.loginButton).isEnabled)
        AccountSteps.type(logIn, R.id.password, "Password1!")
        AppStart.tap(logIn.findViewById(R.id.loginButton))

        assertTrue(AccountSteps.eventually { DrabeLioApplication.isLoggedIn() && logIn.isFinishing })
        assertEquals(dashboard.getString(R.string.drawer_menu_user_welcome, "Sam"), dashboard.findViewById<TextView>(R.id.userWelcome).text.toString())
        // Signed in, the drawer offers sign out in place of log in and sign up.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.logInBtn, R.id.signUpBtn, R.id.signOutBtn).map { dashboard.findViewById<View>(it).visibility })
    }

    @Test
    fun logInWithFacebookFromTheLogInScreen() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.logInBtn)
        val logIn = AccountSteps.opened() as AppLogInActivity
        AppStart.tap(logIn.findViewById(R.id.facebookSignInButton))

        assertTrue(AccountSteps.eventually { DrabeLioApplication.isLoggedIn() && logIn.isFinishing })
    }

    @Test
    fun logInWithGoogleFromTheLogInScreen() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.logInBtn)
        val logIn = AccountSteps.opened() as AppLogInActivity
        // Each sign-in button shows its words; the one the app can't handle is hidden.
        for ((button, words) in listOf(R.id.facebookSignInButton to R.id.facebookSignInButtonText, R.id.googleSignInButton to R.id.googleSignInButtonText)) {
            val shown = logIn.findViewById<ViewGroup>(button)
            assertTrue(shown.isShown && shown.height > 0 && shown.findViewById<TextView>(words).text.isNotBlank())
        }
        assertFalse(logIn.findViewById<View>(R.id.appleSignInButton).isShown)

        AppStart.tap(logIn.findViewById(R.id.googleSignInButton))
        // The account chooser answers with the chosen account, which signs in at profiles/sso.
        val chooser = shadowOf(logIn).nextStartedActivityForResult
        val chosen = Robolectric.buildActivity(Class.forName(chooser.intent.component!!.className).asSubclass(Activity::class.java), chooser.intent).setup().get()
        shadowOf(logIn).receiveResult(chooser.intent, shadowOf(chosen).resultCode, shadowOf(chosen).resultIntent)

        assertTrue(AccountSteps.eventually { DrabeLioApplication.isLoggedIn() && logIn.isFinishing })
        assertEquals("jamie.lee.google@example.com", DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull()!!.emailAddress)
    }
}
