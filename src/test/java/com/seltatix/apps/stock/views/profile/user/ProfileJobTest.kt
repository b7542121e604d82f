package com.seltatix.apps.stock.views.profile.user

import android.widget.CompoundButton
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J6: a signed-in user edits the profile from the dashboard's drawer (an emptied first name is
 * refused, then the new name and phone are saved) and switches the promotional e-mails on in the
 * settings, each saved on the stand-in profile API.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    private fun field(dashboard: DashboardActivity, hint: Int): TextInputLayout =
        AccountSteps.find(dashboard, TextInputLayout::class.java) { it.hint == dashboard.getString(hint) }

    private fun user() = DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull()!!

    @Test
    fun saveTheProfileFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("robin.profile@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.profileBtn)
        val firstName = field(dashboard, R.string.app_profile_first_name_hint)
        firstName.editText!!.setText("")
        assertEquals(dashboard.getString(R.string.authentication_validate_need_first_name), firstName.error)

        firstName.editText!!.setText("Robyn")
        field(dashboard, R.string.app_profile_phone_number_hint).editText!!.setText("5125550142")
        // The save button is the list's last row, below the screen's fold.
        generateSequence<View>(firstName) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
            .apply { scrollToPosition(adapter!!.itemCount - 1) }
        AccountSteps.idle()
        AccountSteps.withText(dashboard, dashboard.getString(R.string.save)).performClick()
        assertTrue(AccountSteps.eventually { user().firstName == "Robyn" })
        assertEquals("5125550142", user().contactNumber)
    }

    @Test
    fun switchPromotionalEmailsOnInTheSettings() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("robin.mail@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.settingsBtn)
        val row = AccountSteps.withText(dashboard, dashboard.getString(R.string.settings_promo_emails)).parent as ViewGroup
        row.findViewById<CompoundButton>(R.id.mainSwitch).performClick()
        assertTrue(AccountSteps.eventually { user().emailSubscription == true })
    }
}
