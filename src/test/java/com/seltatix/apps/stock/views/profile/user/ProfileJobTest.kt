package com.seltatix.apps.stock.views.profile.user

import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CompoundButton
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user edits the profile from the dashboard's drawer (an emptied first name is
 * refused, then the new name and phone are saved) and switches the promotional e-mails on in the
 * settings, each saved on the stand-in profile API; the e-mail row's links open the pages they name.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    private fun field(dashboard: DashboardActivity, hint: Int): TextInputLayout =
        AccountSteps.find(dashboard, TextInputLayout::class.java) { it.hint == dashboard.getString(hint) }

    private fun user() = DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull()!!

    /** Taps the words [words] of a text view as a finger would, at their middle; fails unless they are drawn on the screen. */
    private fun tapWords(view: TextView, words: String) {
        val start = view.text.indexOf(words)
        val line = view.layout.getLineForOffset(start)
        val x = (view.layout.getPrimaryHorizontal(start) + view.layout.getPrimaryHorizontal(start + words.length)) / 2 + view.totalPaddingLeft
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val at = IntArray(2).also(view::getLocationInWindow)
        val drawn = Rect()
        check(start >= 0 && view.isShown && view.getGlobalVisibleRect(drawn) && drawn.contains((at[0] + x).toInt(), (at[1] + y).toInt())) { "'$words' is not drawn" }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        AccountSteps.idle()
    }

    @Test
    fun saveTheProfileFromTheDrawer() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("robin.profile@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.profileBtn)
        val firstName = field(dashboard, R.string.app_profile_first_name_hint)
        // Each field spans the screen's width, room for its hint and value.
        assertTrue(firstName.width > dashboard.window.decorView.width / 2)
        firstName.editText!!.setText("")
        assertEquals(dashboard.getString(R.string.authentication_validate_need_first_name), firstName.error)

        firstName.editText!!.setText("Robyn")
        field(dashboard, R.string.app_profile_phone_number_hint).editText!!.setText("5125550142")
        // The save button is the list's last row, below the screen's fold.
        generateSequence<View>(firstName) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
            .apply { scrollToPosition(adapter!!.itemCount - 1) }
        AccountSteps.idle()
        AppStart.tap(AccountSteps.withText(dashboard, dashboard.getString(R.string.save)))
        assertTrue(AccountSteps.eventually { user().firstName == "Robyn" })
        assertEquals("5125550142", user().contactNumber)
    }

    @Test
    fun switchPromotionalEmailsOnInTheSettings() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("robin.mail@example.com"), AccountSteps.PASSWORD)
        AccountSteps.drawer(dashboard, R.id.settingsBtn)
        val label = AccountSteps.withText(dashboard, dashboard.getString(R.string.settings_promo_emails))
        val switch = (label.parent as ViewGroup).findViewById<CompoundButton>(R.id.mainSwitch)
        // The switch stands at the end of its label's row.
        assertTrue(switch.left > label.left && switch.top < label.bottom && label.top < switch.bottom)
        AppStart.tap(switch)
        assertTrue(AccountSteps.eventually { user().emailSubscription == true })

        // The links beneath read as what they open: the club's financial-incentive notice and its terms, each a well-formed https page.
        val links = (label.parent as ViewGroup).findViewById<TextView>(R.id.secondaryTv)
        val pages = listOf(R.string.signup_join_vip_financial_incentives_link, R.string.signup_join_vip_terms_link).map {
            tapWords(links, dashboard.getString(it))
            Uri.parse(shadowOf(dashboard).nextStartedActivity.dataString)
        }
        pages.forEach { assertTrue(it.toString(), it.scheme == "https" && !it.host.isNullOrEmpty() && !it.path.isNullOrEmpty()) }
        assertTrue(pages[0].path!!.contains("financial-incentive") && pages[1].path!!.contains("terms"))
        assertNotEquals(pages[0], pages[1])
    }
}
