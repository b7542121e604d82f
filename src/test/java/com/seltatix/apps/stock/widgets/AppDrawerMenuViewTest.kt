package com.seltatix.apps.stock.widgets

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import account.AddPaymentMethodOutcome
import app.dashboard3.MenuItem2
import app.location.UserProfile
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J19: the dashboard's drawer reports the item tapped where it is drawn and shows the signed-in or guest rows. */
@RunWith(RobolectricTestRunner::class)
class AppDrawerMenuViewTest {

    private val user = object : UserProfile {
        override val emailAddress = "ann@example.com"
        override val firstName = "Ann"
        override val lastName = "Lee"
        override val contactNumber = "5551234567"
        override val emailSubscription = false
    }

    @Test
    fun reportsTheItemTappedAndFollowsTheUser() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawer = AppDrawerMenuView(ContextThemeWrapper(screen, R.style.AppTheme))
        screen.setContentView(drawer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val selected = mutableListOf<MenuItem2>()
        drawer.menuListener = object : AppDrawerMenuView.AppDrawerMenuListener {
            override fun onMenuItemSelected(item: MenuItem2) { selected += item }
        }

        // Tapped where they are drawn: the close button's image at the top, sign out scrolled to at the bottom.
        AppStart.tap(drawer.findViewById(R.id.closeBtn))
        AppStart.tap(drawer.findViewById(R.id.profileBtn))
        AppStart.tap(drawer.findViewById(R.id.signOutBtn))
        assertEquals(listOf(MenuItem2.CloseMenu, MenuItem2.EditProfile, MenuItem2.SignOut), selected)

        drawer.setUser(AddPaymentMethodOutcome.Success(user))
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.userGroup).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.guestGroup).visibility)
        assertEquals("Welcome, Ann", drawer.findViewById<TextView>(R.id.userWelcome).text.toString())
        // Signed in, the guest's log in and sign up go and sign out shows.
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.logInBtn).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.signUpBtn).visibility)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.signOutBtn).visibility)

        drawer.setUser(AddPaymentMethodOutcome.Cancelled)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.guestGroup).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.userGroup).visibility)
        assertEquals(View.GONE, drawer.findViewById<View>(R.id.userWelcome).visibility)
        assertEquals(View.VISIBLE, drawer.findViewById<View>(R.id.logInBtn).visibility)
    }
}
