/*
 * Drives one sign-up from start to finish through the AccountSteps and AppStart helpers. It opens
 * the form from the dashboard's drawer, checks the field hints and the order of the fields from
 * top to bottom, fills every field and submits the form twice. The first submit uses the
 * four-character "Ab1!" and must show the length error. The birthday is picked between the two
 * submits. The second submit must log the user in and finish the activity, and the new user is
 * then read back from the application's user repository.
 */
package com.seltatix.apps.stock.views.auth

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import auth.AuthManager
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Sign up from the dashboard's drawer against the stand-in auth API; a short password is refused first, with the length rule's own message; the birthday is chosen in the date dialog (day and month). */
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
        // Takes the window y of each field plus the create-account button and compares the list
        // with its sorted copy, so any view above the one listed before it fails the check; for
        // example, tops [100, 180, 150] sort to [100, 150, 180] and differ, while equal tops still
        // pass.
        val tops = fields.map { IntArray(2).also(it::getLocationInWindow)[1] } + IntArray(2).also(signUp.findViewById<View>(R.id.createAccount)::getLocationInWindow)[1]
        assertEquals(tops.sorted(), tops)
        AccountSteps.type(signUp, R.id.firstName, "Jo")
        AccountSteps.type(signUp, R.id.lastName, "Diaz")
        AccountSteps.type(signUp, R.id.emailAddress, "jo.diaz@example.com")
        AccountSteps.type(signUp, R.id.phoneNumber, "5125550123")
        AccountSteps.type(signUp, R.id.zipCode, "78701")
        AccountSteps.type(signUp, R.id.password, "Ab1!")
        AppStart.tap(signUp.findViewById(R.id.createAccount))
        // The expected text is formatted with the configured minimum length, so a different
        // minimum changes both sides alike.
        assertEquals(signUp.getString(R.string.authentication_invalid_password_min_length_long, AuthManager.getInstance().config.minPasswordLength),
            signUp.findViewById<TextInputLayout>(R.id.passwordLayout).error.toString())

        AppStart.tap(signUp.findViewById(R.id.birthday))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The AlertDialog's custom frame must hold the DatePicker as its first child; if anything
        // else is there, the cast fails the test.
        val picker = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as DatePicker
        // DatePicker months count from zero, so 6 is July; the year is left as the picker already
        // shows it.
        picker.updateDate(picker.year, 6, 4)
        AppStart.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The field shows month/day/year, so July 4 reads 07/04 followed by the picker's year.
        assertEquals("07/04/${picker.year}", signUp.findViewById<TextView>(R.id.birthday).text.toString())

        AccountSteps.type(signUp, R.id.password, "Secret123!")
        AppStart.tap(signUp.findViewById(R.id.createAccount))
        assertTrue(AccountSteps.eventually { DrabeLioApplication.isLoggedIn() && signUp.isFinishing })
        // If no user is signed in, the cast of a null result fails the test here rather than at
        // the e-mail check.
        val user = DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull() as DrabeLioUser
        assertEquals("jo.diaz@example.com", user.emailAddress)
        // The form keeps the day and month under the fixed birth year.
        assertEquals(LocalDate(1904, 7, 4), user.birthdayDate)
    }
}
