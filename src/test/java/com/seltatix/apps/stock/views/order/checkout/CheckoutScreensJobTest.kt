package com.seltatix.apps.stock.views.order.checkout

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.basket2.BasketRepository
import app.checkout.order.hasModelAndColor
import app.dialogs.AppRatePositiveFeedbackDialog
import app.dialogs.AppReviewDialog
import app.dialogs.AppReviewManager
import app.dialogs.AppThanksFeedbackDialog
import java.time.Duration
import app.data.BasketManager
import app.data.FavoriteOrderManager
import app.model.CacheMode
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.SubmittedForm
import app.data.MenuManager
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.order.checkout.elvetro.ElvetroVehicleModalFragment
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.apps.stock.views.order.checkout.success.CheckoutSuccessFragment
import app.allevex.AddFavoriteDialog
import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment
import com.seltatix.olosdk.Services.RestaurantService
import delivery.DeliveryMode2
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stores.UserSteps.fragment
import stubs.server.StandInServers

/**
 * From the app's start: the dashboard's basket (filled through BasketManager and MenuManager, as
 * the menu screens fill it) opens its checkout; a guest with a required field left empty is
 * refused, then pays in store, by a new card and by gift cards (a card that does not cover the
 * total is refused), each order ending on the success screen's receipt; a new signed-in user, from
 * the menu's cart, saves the basket's line as a favourite and pays by a new card saved on file, the next
 * order's basket opens from the menu's No thanks, and the card is listed on the next checkout, which a gift card pays; a signed-in user's curbside
 * basket goes through the vehicle modal first, its special instructions reach the order, the success screen saves the order as a named
 * favourite (AddFavoriteOrderActivity) and then asks once for a review (app/dialogs).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }

        fun idleUntil(done: () -> Boolean) {
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        /** From the launcher to the dashboard, onboarding done (AppStart puts back the statics that an earlier test changed). */
        fun startDashboard(): DashboardActivity {
            val app = DrabeLioApplication.getInstance()
            app.preferencesRepository.markOnBoardingCompleted()
            return AppStart.start(AppStart.CURRENT) as DashboardActivity
        }

        /** Signs in as the app's log-in screen does (LogInPresenter), through the application's user repository. */
        fun signIn(email: String) {
            DrabeLioApplication.getInstance().userRepository.signIn(SubmittedForm(listOf(EmailProperty(email), CurrentPasswordInput("Password1!"))))
        }

        fun DashboardActivity.screen(): Fragment? =
            supportFragmentManager.findFragmentById(R.id.fragmentNavigationHost)?.childFragmentManager?.primaryNavigationFragment

        fun DashboardActivity.await(type: Class<out Fragment>): Fragment {
            idleUntil { type.isInstance(screen()) && screen()!!.view != null }
            return screen()!!
        }

        /**
         * A basket of Cheese Fries at the first store for tomorrow at six, opened from the cart (the menu's when asked,
         * past its offer of more dishes: No thanks) and checked out, after [inBasket] is done on the basket screen.
         */
        fun checkout(dashboard: DashboardActivity, curbside: Boolean = false, fromTheMenu: Boolean = false, inBasket: (View) -> Unit = {}): CheckoutFragment {
            val store = RestaurantService.getRestaurants().first().toStore()
            val basket = BasketManager.getInstance()
            // As the store's order screen makes it (OrderViewModel): a signed-in user's basket carries the user.
            basket.setBasket(BasketRepository().run { if (DrabeLioApplication.isLoggedIn()) createDefaultBasket(store) else createBasket(store) })
            basket.addProduct((MenuManager.getInstance().getProducts(store) as List<Product>).first { it.name == "Cheese Fries" }, 1, emptyList<Any>(), "")
            val tomorrow = LocalDate.now().plusDays(1)
            basket.setTimeWanted(BasketTimeWanted(false, tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 18, 0))
            if (curbside) basket.applyFulfillment(DeliveryMode2.Elvetro)
            if (fromTheMenu) {
                dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
                tap(dashboard.await(MainMenuFragment::class.java).requireView().findViewById(R.id.orderDetailsCartIcon))
                noThanks(dashboard)
            } else {
                dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
            }
            val basketView = dashboard.await(BasketFragment::class.java).requireView()
            inBasket(basketView)
            tap(basketView.findViewById(R.id.checkoutButton))
            if (curbside) {
                // The vehicle screen heads its colours and types.
                val vehicle = dashboard.await(ElvetroVehicleModalFragment::class.java).requireView()
                assertTrue(listOf(R.id.colorHeader, R.id.typeHeader).all { vehicle.findViewById<TextView>(it).run { isShown && text.isNotBlank() } })
                for (grid in listOf(R.id.colorsGrid, R.id.vehicleTypeGrid)) tap((vehicle.findViewById<RecyclerView>(grid)).getChildAt(0))
                tap(vehicle.findViewById(R.id.confirmButton))
            }
            return dashboard.await(CheckoutFragment::class.java) as CheckoutFragment
        }

        /** Taps No thanks on the menu's offer of the dishes the basket lacks. */
        fun noThanks(dashboard: DashboardActivity) = tap(dashboard.fragment(CrossSellDialogFragment::class.java).requireView().findViewById(R.id.noThanksButton))

        fun CheckoutFragment.row(holder: String): View {
            val cards = requireView().findViewById<RecyclerView>(R.id.cardRecycler)
            idleUntil { (0 until cards.childCount).any { cards.getChildViewHolder(cards.getChildAt(it)).javaClass.simpleName == holder } }
            return (0 until cards.childCount).map { cards.getChildAt(it) }.first { cards.getChildViewHolder(it).javaClass.simpleName == holder }
        }

        fun CheckoutFragment.fillGuest(first: String) {
            val guest = requireView()
            for ((field, value) in listOf(R.id.firstName to first, R.id.lastName to "Lee",
                    R.id.emailAddress to "ann@example.com", R.id.phoneNumber to "5125550100")) {
                guest.findViewById<EditText>(field).setText(value)
            }
        }

        fun placeOrder(dashboard: DashboardActivity, checkout: CheckoutFragment): CheckoutSuccessFragment {
            tap(checkout.requireView().findViewById(R.id.processOrder))
            return dashboard.await(CheckoutSuccessFragment::class.java) as CheckoutSuccessFragment
        }

        /** Lets a frame pass, so the screen lays out what changed, then taps the view as a finger would (AppStart.tap). */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppStart.tap(view)
        }
    }

    /** Opens the screen that the checkout or success screen starts for a result, fills it and hands its result back. */
    private fun <T : Activity> DashboardActivity.addPayment(type: Class<T>, fill: (T) -> Unit) {
        val asked = shadowOf(this).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(type, asked.intent).setup().get()
        fill(screen)
        idleUntil { screen.isFinishing }
        shadowOf(this).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Adds a new card through the checkout's card row and AddCreditCardActivity, saved on file when asked. */
    private fun CheckoutFragment.addCard(dashboard: DashboardActivity, number: String, save: Boolean = false) {
        tap(row("AddCreditCardViewHolder"))
        dashboard.addPayment(com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity::class.java) {
            for ((field, value) in listOf(R.id.cardNumberInput to number, R.id.expiryInput to "12/30",
                    R.id.cvvInput to "123", R.id.zipInput to "78701")) it.findViewById<EditText>(field).setText(value)
            if (save) it.findViewById<android.widget.CheckBox>(R.id.saveLaterCheckBox).apply { assertTrue(isShown) }.isChecked = true
            tap(it.findViewById(R.id.submitButton))
        }
    }

    /** Adds a gift card through the checkout's gift card row and AddGiftCardActivity. */
    private fun CheckoutFragment.addGiftCard(dashboard: DashboardActivity, number: String, pin: String) {
        tap(row("AddGiftCardViewHolder"))
        dashboard.addPayment(com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity::class.java) {
            it.findViewById<EditText>(R.id.cardNumber).setText(number)
            it.findViewById<EditText>(R.id.cvv).setText(pin)
            tap(it.findViewById(R.id.submitButton))
        }
    }

    /** Once the screen's own 10% tip is on the basket, taps the tip view's [percent] and waits for that tip. */
    private fun CheckoutFragment.tip(percent: Int) {
        fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }
        fun tipIs(percent: Int) = BasketManager.getInstance().basket.run { Math.abs(tip - calculateTip(percent.toDouble())) < 0.001 }
        idleUntil { tipIs(10) }
        tap(requireView().findViewById<View>(R.id.tipView).withText(getString(R.string.integer_with_percents, percent))!!)
        idleUntil { tipIs(percent) }
    }

    private fun text(screen: Fragment, id: Int) = screen.requireView().findViewById<TextView>(id).text.toString()

    @After
    fun forgetStart() = AppStart.setAppInitializer(null)

    @Test
    fun aGuestPaysInStoreByCardAndByGiftCard() {
        val dashboard = startDashboard()

        // In store, first with the first name left empty: the order stays on the checkout. A pickup
        // shows no delivery fields, and the pay-in-store row says what it is.
        var checkout = checkout(dashboard) { basket ->
            // The basket switched to curbside and back: the pickup order carries no car's fields.
            for (mode in listOf(DeliveryMode2.Elvetro, DeliveryMode2.Pickup)) {
                val shown = basket.findViewById<TextView>(R.id.deliveryType).text.toString()
                tap(basket.findViewById(R.id.switchPickupTypeCTA))
                idleUntil { BasketManager.getInstance().basket.getDeliveryMode() == mode && basket.findViewById<TextView>(R.id.deliveryType).text.toString() != shown }
            }
        }
        assertFalse(checkout.requireView().findViewById<View>(R.id.deliveryBuildingInput).isShown)
        val inStore = checkout.row("PayInStoreViewHolder")
        assertEquals(dashboard.getString(R.string.order_confirmation_pay_in_store), inStore.findViewById<TextView>(R.id.radioButton).text.toString())
        tap(inStore)
        checkout.fillGuest("")
        tap(checkout.requireView().findViewById(R.id.processOrder))
        assertTrue(dashboard.screen() is CheckoutFragment)
        checkout.fillGuest("Ann")
        var success = placeOrder(dashboard, checkout)
        assertEquals(dashboard.getString(R.string.order_confirmation_pay_in_store), text(success, R.id.paymentMethod))
        assertTrue(text(success, R.id.orderNumberText).isNotEmpty())
        assertTrue(success.getRecentOrder().customFields.none { it.label == "Model" || it.label == "Color" })
        // The receipt's line reads quantity, name, then price, side by side.
        val line = success.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView).getChildAt(0)
        val (amount, name, price) = listOf(R.id.checkoutSuccessItemViewAmount, R.id.checkoutSuccessItemViewProductName, R.id.checkoutSuccessItemViewPrice).map { line.findViewById<TextView>(it) }
        assertTrue(amount.right <= name.left && name.right <= price.left && amount.top == name.top && name.top == price.top)

        // By a new card, with a 15% tip: the stand-in's order is charged 15% of its subtotal.
        checkout = checkout(dashboard)
        checkout.addCard(dashboard, "4111111111111111")
        checkout.fillGuest("Ann")
        checkout.tip(15)
        success = placeOrder(dashboard, checkout)
        assertTrue(text(success, R.id.paymentMethod).contains("1111"))
        val order = success.getRecentOrder()
        assertEquals(Math.round(order.subtotal * 15) / 100.0, order.tip, 0.001)

        // A gift card short of the total is refused; a second one covers it (the short card is this test's own:
        // the stand-in's cards are shared by the tests of one run, and this order spends it).
        checkout = checkout(dashboard)
        for ((number, pin) in listOf("6006490000000002" to "0002", "6006491234567890" to "1234")) {
            checkout.addGiftCard(dashboard, number, pin)
            checkout.fillGuest("Ann")
            if (number.endsWith("2")) {
                tap(checkout.requireView().findViewById(R.id.processOrder))
                assertTrue(dashboard.screen() is CheckoutFragment)
            }
        }
        success = placeOrder(dashboard, checkout)
        assertTrue(text(success, R.id.paymentMethod).isNotEmpty())
    }

    @Test
    fun aSignedInUserNamesTheCarAtCurbsideSavesTheOrderAsAFavouriteAndIsAskedForAReview() {
        val dashboard = startDashboard()
        signIn("sam.rivera@example.com")
        // After a code applied on the basket, the vehicle screen still asks for the car.
        var checkout = checkout(dashboard, curbside = true) { basket ->
            basket.findViewById<EditText>(R.id.couponTextInput).setText("TENOFF")
            tap(basket.findViewById(R.id.couponApplyBtn))
            idleUntil { BasketManager.getInstance().basket.coupon?.couponCode == "TENOFF" }
            basket.findViewById<EditText>(R.id.specialInstructionEditText).setText("No salt, please")
        }
        assertTrue(BasketManager.getInstance().basket.hasModelAndColor())
        // Back from the checkout (the toolbar's arrow, then the device's) goes through the vehicle screen to the basket.
        tap(dashboard.findViewById<ViewGroup>(R.id.toolbar).run { (0 until childCount).map(::getChildAt).first { it is ImageButton } })
        dashboard.await(ElvetroVehicleModalFragment::class.java)
        dashboard.onBackPressed()
        tap(dashboard.await(BasketFragment::class.java).requireView().findViewById(R.id.checkoutButton))
        checkout = dashboard.await(CheckoutFragment::class.java) as CheckoutFragment
        // The basket's special instructions show on the checkout and reach the placed order.
        assertEquals(dashboard.getString(R.string.checkout_special_instruction_field, "No salt, please"), text(checkout, R.id.specialInstructionsText))
        tap(checkout.row("PayInStoreViewHolder"))
        val success = placeOrder(dashboard, checkout)
        assertEquals(dashboard.getString(R.string.checkout_success_elvetro), text(success, R.id.addressDeliveryTypeFrom))
        assertEquals("No salt, please", success.getRecentOrder().customFields.single { it.label == "Special Instructions" }.value)
        assertEquals(listOf("Car", "Black"), success.getRecentOrder().customFields.filter { it.label == "Model" || it.label == "Color" }.map { it.value })

        tap(success.requireView().findViewById(R.id.orderFavTitle))
        dashboard.addPayment(AddFavoriteOrderActivity::class.java) {
            it.findViewById<EditText>(R.id.orderName).setText("Curbside fries")
            tap(it.findViewById(R.id.doneBtn))
        }
        assertTrue((FavoriteOrderManager.getInstance().getRecentOrders(CacheMode.OriginalData) as List<FavoriteOrder>).any { it.name == "Curbside fries" })

        // The success screen asks for a review after a few seconds; "feedback" leads on to the thanks. Once per version.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val dialogs = dashboard.supportFragmentManager
        tap(dialogs.fragments.single { it is AppReviewDialog }.requireView().findViewById(R.id.container))
        tap(dialogs.fragments.single { it is AppRatePositiveFeedbackDialog }.requireView().findViewById(R.id.primaryButton))
        assertTrue(dialogs.fragments.any { it is AppThanksFeedbackDialog })
        AppReviewManager.maybeShowReview(dashboard, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs.fragments.none { it is AppReviewDialog })
        // Nor does the next version within the month after the review.
        shadowOf(dashboard.packageManager).getInternalMutablePackageInfo(dashboard.packageName).versionName = "next"
        AppReviewManager.maybeShowReview(dashboard, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs.fragments.none { it is AppReviewDialog })
    }

    @Test
    fun aSignedInUserPaysByCardAndByGiftCard() {
        val dashboard = startDashboard()
        val email = com.seltatix.apps.stock.AccountSteps.newAccount("robin.vale.pays@example.com")
        DrabeLioApplication.getInstance().userRepository.signIn(SubmittedForm(listOf(EmailProperty(email), CurrentPasswordInput(com.seltatix.apps.stock.AccountSteps.PASSWORD))))
        assertTrue(DrabeLioApplication.isLoggedIn())

        // From the menu's cart, the basket's line saved as a favourite.
        var checkout = checkout(dashboard, fromTheMenu = true) { basket ->
            tap(basket.findViewById(R.id.basketItemAddToFavorite))
            val naming = dashboard.fragment(AddFavoriteDialog::class.java).requireView()
            naming.findViewById<EditText>(R.id.addFavoriteItemName).setText("My fries")
            tap(naming.findViewById(R.id.addFavoriteItemSaveCTA))
            idleUntil { basket.findViewById<TextView>(R.id.addToFavoriteTitle).text == dashboard.getString(R.string.fav_favorited) }
            basket.findViewById<EditText>(R.id.couponTextInput).setText("TENOFF")
            tap(basket.findViewById(R.id.couponApplyBtn))
            idleUntil { BasketManager.getInstance().basket.coupon?.couponCode == "TENOFF" }
        }
        // Opened again, the basket shows its line, its discount and its code.
        dashboard.navController.navigateUp()
        val reopened = dashboard.await(BasketFragment::class.java).requireView()
        idleUntil { AppStart.texts(dashboard).containsAll(listOf("Cheese Fries", dashboard.getString(R.string.order_cost_discount, BasketManager.getInstance().basket.couponDiscount),
            dashboard.getString(R.string.order_total_promo_code))) }
        tap(reopened.findViewById(R.id.checkoutButton))
        checkout = dashboard.await(CheckoutFragment::class.java) as CheckoutFragment
        checkout.addCard(dashboard, "5555555555554444", save = true)
        // Other tip: the dialog asks for an amount in dollars, as the screen applies it: 18 is an $18.00 tip.
        tap(checkout.requireView().findViewById(R.id.fifth))
        val custom = checkout.childFragmentManager.findFragmentByTag("select_custom_tip_dialog_fragment")!!.requireView()
        assertFalse(custom.findViewById<TextView>(R.id.dialogInputLayoutHeader).text.contains("percent"))
        custom.findViewById<EditText>(R.id.dialogInputField).setText("18")
        tap(custom.findViewById(R.id.dialogApplyButton))
        idleUntil { BasketManager.getInstance().basket.tip == 18.0 }
        var success = placeOrder(dashboard, checkout)
        assertTrue(text(success, R.id.paymentMethod).contains("4444"))
        assertEquals(18.0, success.getRecentOrder().tip, 0.001)

        // The next order's menu offers dishes once its cart is tapped; No thanks opens its new, empty basket.
        BasketManager.getInstance().setBasket(BasketRepository().createDefaultBasket(RestaurantService.getRestaurants().first().toStore()))
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        tap(dashboard.await(MainMenuFragment::class.java).requireView().findViewById(R.id.orderDetailsCartIcon))
        noThanks(dashboard)
        // A code tried there is not carried to the basket after it, which offers Apply.
        val next = dashboard.await(BasketFragment::class.java).requireView()
        next.findViewById<EditText>(R.id.couponTextInput).setText("TENOFF")
        tap(next.findViewById(R.id.couponApplyBtn))
        idleUntil { BasketManager.getInstance().basket.coupon?.couponCode == "TENOFF" }

        // The saved card is listed on the next checkout; a gift card of the user's own covers the order.
        checkout = checkout(dashboard) { assertEquals(dashboard.getString(R.string.promo_code_apply), it.findViewById<TextView>(R.id.couponApplyBtn).text.toString()) }
        assertTrue(checkout.row("CreditCardViewHolder").findViewById<TextView>(R.id.endingInTextView).text.contains("4444"))
        checkout.addGiftCard(dashboard, "6006490000000003", "0003")
        success = placeOrder(dashboard, checkout)
        assertTrue(text(success, R.id.paymentMethod).isNotEmpty())
    }
}
