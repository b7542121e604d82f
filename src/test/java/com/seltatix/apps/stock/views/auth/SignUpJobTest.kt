package com.seltatix.apps.stock.views.auth

import android.view.View
import auth.AuthManager
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: sign up from the dashboard's drawer against the stand-in auth API; a short password is refused first, with the length rule's own message. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    @Test
    fun signUpFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.signUpBtn)
        val signUp = AccountSteps.opened() as AppSignUpActivity
        // The form reads in order under its title, each field named by its hint, the button last.
        assertTrue(AccountSteps.texts(signUp).contains(signUp.getString(R.string.start_sign_up_title)))
        val fields = listOf(R.id.firstNameLayout, R.id.lastNameLayout, R.id.emailAddressLayout, R.id.phoneNumberLayout,
            R.id.zipCodeLayout, R.id.birthdayLayout, R.id.passwordLayout).map { signUp.findViewById<TextInputLayout>(it) }
        assertEquals(listOf("First name", "Last name", "E-mail address", "Phone number", "ZIP code", "Birthday (optional)", "Password"),
            fields.map { it.hint.toString() })
        val tops = fields.map { IntArray(2).also(it::getLocationInWindow)[1] } + IntArray(2).also(signUp.findViewById<View>(R.id.createAccount)::getLocationInWindow)[1]
        assertEquals(tops.sorted(), tops)
        AccountSteps.type(signUp, R.id.firstName, "Jo")
        AccountSteps.type(signUp, R.id.lastName, "Diaz")
        AccountSteps.type(signUp, R.id.emailAddress, "jo.diaz@example.com")
        AccountSteps.type(signUp, R.id.phoneNumber, "5125550123")
        AccountSteps.type(signUp, R.id.zipCode, "78701")
        AccountSteps.type(signUp, R.id.password, "Ab1!")
        AppStart.tap(signUp.findViewById(R.id.createAccount))
        assertEquals(signUp.getString(R.string.authentication_invalid_password_min_length_long, AuthManager.getInstance().config.minPasswordLength),
            signUp.findViewById<TextInputLayout>(R.id.passwordLayout).error.toString())

        AccountSteps.type(signUp, R.id.password, "Secret123!")
        AppStart.tap(signUp.findViewById(R.id.createAccount))
        assertTrue(AccountSteps.eventually { DrabeLioApplication.isLoggedIn() })
        assertEquals("jo.diaz@example.com", DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull()!!.emailAddress)
    }
}
