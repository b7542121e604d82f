package app.basket3

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.await
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.checkout
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.fillGuest
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.idleUntil
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.placeOrder
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.row
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.startDashboard
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.tap
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import java.time.Duration
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServers

/**
 * Sign-up during checkout, from the app's start: a guest's order ends on the success screen, whose
 * sign-up form (CheckoutSignUpFragment) takes a password twice. The club's own fields show only
 * while its box is ticked; passwords that differ are marked and nothing is sent; matching ones
 * create the account against the stand-in profile API.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutSignUpJobTest {

    @After
    fun forgetStart() = AppStart.setAppInitializer(null)

    @Test
    fun aGuestSignsUpOnTheSuccessScreenOnceThePasswordsMatch() {
        StandInServers.start()
        val dashboard = startDashboard()
        val form = signUpFormAfterAGuestOrder(dashboard, "Lee", "lee.park.signs.up@example.com")
        fun <T : View> view(id: Int) = form.findViewById<T>(id)

        // The form says what it is; the club's fields wait for its box.
        assertTrue(view<TextView>(R.id.textView15).text.isNotBlank())
        val clubOnly = listOf(R.id.zipCodeLayout, R.id.favoriteStoreContainer, R.id.birthdayLayout, R.id.alcoholConsentCheckbox).map { view<View>(it) }
        assertTrue(clubOnly.none { it.isShown })
        tap(view(R.id.joinFanClubCheckbox))
        assertTrue(clubOnly.all { it.isShown } && view<TextView>(R.id.alcoholConsentCheckbox).text.isNotBlank())
        tap(view(R.id.joinFanClubCheckbox))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(clubOnly.none { it.isShown })

        // Each password field takes the width and says what it takes.
        val (password, confirm) = listOf(R.id.password, R.id.confirmPassword).map { view<EditText>(it) }
        for (field in listOf(R.id.passwordLayout, R.id.passwordConfirmPasswordLayout).map { view<TextInputLayout>(it) }) {
            assertTrue(field.hint!!.isNotBlank() && field.width > form.width / 2)
        }
        tap(password)
        password.setText("Secret123!")
        confirm.setText("Secret123?")
        tap(view(R.id.createAccount))
        assertEquals(dashboard.getString(R.string.password_confirm_password_do_not_match), view<TextInputLayout>(R.id.passwordConfirmPasswordLayout).error)
        assertFalse(DrabeLioApplication.isLoggedIn())

        confirm.setText("Secret123!")
        tap(view(R.id.createAccount))
        // Signed up, the guest is taken to the home screen.
        dashboard.await(DashboardHomeFragment::class.java)
        idleUntil { DrabeLioApplication.getInstance().userRepository.currentUser()?.emailAddress == "lee.park.signs.up@example.com" }
    }

    @Test
    fun theBirthdayChosenAmongTheClubsFieldsReachesTheNewAccount() {
        val dashboard = AccountSteps.dashboard(inAustin = true)
        val form = signUpFormAfterAGuestOrder(dashboard, "Kim", "kim.joins.the.club@example.com")
        tap(form.findViewById(R.id.joinFanClubCheckbox))
        form.findViewById<EditText>(R.id.zipCode).setText("78701")

        // The club asks for a favourite store, picked on its own screen, and a birthday, picked in the date dialog.
        tap(form.findViewById(R.id.favoriteStoreContainer))
        val stores = AccountSteps.opened() as SelectFavoriteStoreActivity
        val select = stores.getString(R.string.store_card_select)
        assertTrue(AccountSteps.eventually { AccountSteps.texts(stores).contains(select) })
        AppStart.tap(AccountSteps.withText(stores, select))
        shadowOf(dashboard).receiveResult(stores.intent, shadowOf(stores).resultCode, shadowOf(stores).resultIntent)
        tap(form.findViewById(R.id.birthday))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val picker = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as DatePicker
        picker.updateDate(picker.year, 6, 4)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))

        for (field in listOf(R.id.password, R.id.confirmPassword)) form.findViewById<EditText>(field).setText("Secret123!")
        tap(form.findViewById(R.id.createAccount))
        dashboard.await(DashboardHomeFragment::class.java)
        assertTrue(DrabeLioApplication.isLoggedIn())
        assertEquals(LocalDate(picker.year, 7, 4), (DrabeLioApplication.getInstance().userRepository.getCurrentUserOrNull() as DrabeLioUser).birthdayDate)
    }

    /** A guest who pays in store places the order; the success screen's sign-up form, once it is there. */
    private fun signUpFormAfterAGuestOrder(dashboard: DashboardActivity, name: String, email: String): View {
        val checkout = checkout(dashboard)
        tap(checkout.row("PayInStoreViewHolder"))
        checkout.fillGuest(name)
        checkout.requireView().findViewById<EditText>(R.id.emailAddress).setText(email)
        val form = placeOrder(dashboard, checkout).requireView()
        idleUntil { form.findViewById<View>(R.id.createAccount) != null }
        return form
    }
}
