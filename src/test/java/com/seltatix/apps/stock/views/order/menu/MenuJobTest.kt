package com.seltatix.apps.stock.views.order.menu

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.data.BasketManager
import app.data.MenuManager
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.order.menu.productlist.ProductListFragment
import delivery.DeliveryMode2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServers
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.fragment
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * From the app's start: the chosen store's menu shows its categories, its order sheet (opened by
 * a tap, closed by its close button) turns the pickup into curbside, its featured dish opens the
 * builder, and a category lists its products (its cart opens the basket, back from which the list
 * stays), one of which opens its builder. A user signed in
 * before the start takes the same way to the menu, where the cart first offers, under a heading,
 * the dishes the basket lacks (CrossSellDialogFragment); one of them opens its builder. Back on the
 * menu, the offer waits for the next tap on the cart; a guest back from the basket, or sent by its Add
 * more, stays on the menu, where the favourites tab's Sign up opens sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class MenuJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    /** A signed-in user at the menu, with Cheese Fries in the basket, taps the cart. */
    private fun aSignedInUserTapsTheCartWithCheeseFries(): DashboardActivity {
        StandInServers.start()
        CheckoutScreensJobTest.signIn("sam.rivera@example.com")
        val dashboard = UserSteps.startAtTheMenu(clock)
        val basket = BasketManager.getInstance()
        basket.addProduct((MenuManager.getInstance().getProducts(basket.basket.store) as List<Product>).first { it.name == "Cheese Fries" }, 1, emptyList<Any>(), "")
        AppStart.tap(dashboard.findViewById(R.id.orderDetailsCartIcon))
        return dashboard
    }

    /** The menu is drawn and stays a moment later (the cart's last result, acted on again, went on to the basket). */
    private fun DashboardActivity.staysOnTheMenu(): Boolean {
        waitFor { destination() == R.id.nav_menu && findViewById<View>(R.id.mainMenuTabsLayout)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return destination() == R.id.nav_menu
    }

    @Test
    fun theStoresMenuShowsItsCategoriesOrderSheetFeaturedDishAndACategorysProducts() {
        val dashboard = UserSteps.startAtTheMenu(clock)
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().containsAll(listOf("Steaks", "Starters", "Sides", "Drinks")) })
        // The tabs, the pager and the order sheet are on the screen; the dimming view waits for the sheet to open.
        for (id in listOf(R.id.mainMenuTabsLayout, R.id.mainMenuViewPager, R.id.collapsedOrderDetails)) {
            assertTrue(dashboard.waitFor { findViewById<View>(id).getGlobalVisibleRect(Rect()) })
        }
        assertFalse(dashboard.findViewById<View>(R.id.mainMenuBlurView).isShown)
        // The collapsed sheet opens when its order line is tapped.
        AppStart.tap(dashboard.findViewById(R.id.orderDetailsLayout))
        dashboard.tap("Curbside")
        assertTrue(dashboard.waitFor { BasketManager.getInstance().basket.getDeliveryMode() == DeliveryMode2.Elvetro })
        // Its close button folds it away again, and the menu is no longer dimmed.
        AppStart.tap(dashboard.findViewById(R.id.expandedOrderDetailsClose))
        assertTrue(dashboard.waitFor { !findViewById<View>(R.id.mainMenuBlurView).isShown })
        dashboard.tap("Ribeye")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start })
        dashboard.navController.popBackStack()

        dashboard.tap("Starters")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_product_list })
        assertTrue(dashboard.texts().toString(), dashboard.waitFor { texts().containsAll(listOf("Onion Rings", "Cheese Fries")) })
        // Its cart opens the basket, and back from there the list stays.
        AppStart.tap(dashboard.fragment(ProductListFragment::class.java).requireView().findViewById(R.id.orderDetailsCartIcon))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_basket })
        dashboard.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.nav_product_list, dashboard.destination())
        dashboard.tap("Onion Rings")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start })
    }

    @Test
    fun aSignedInUsersCartOffersTheDishesTheBasketLacks() {
        val dashboard = aSignedInUserTapsTheCartWithCheeseFries()
        val dialog = dashboard.fragment(CrossSellDialogFragment::class.java).requireView()
        val offers = dialog.findViewById<RecyclerView>(R.id.recommendationsRecycler)
        assertTrue(dashboard.waitFor { offers.childCount > 0 })
        assertEquals(5, offers.adapter!!.itemCount)
        assertTrue(dialog.findViewById<TextView>(R.id.titleBanner).let { it.isShown && it.text.isNotBlank() })
        AppStart.tap(offers.getChildAt(0).findViewById(R.id.addButton))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start })

        // Back on the menu, the offer waits for a tap on the cart.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.staysOnTheMenu())
        assertTrue(dashboard.fragment(MainMenuFragment::class.java).childFragmentManager.fragments.none { it is CrossSellDialogFragment })
        AppStart.tap(dashboard.findViewById(R.id.orderDetailsCartIcon))
        dashboard.fragment(CrossSellDialogFragment::class.java)
    }

    @Test
    fun theCartsOfferShownAsTheScreenTurnsClosesAndWaitsForTheNextTap() {
        val dashboard = aSignedInUserTapsTheCartWithCheeseFries()
        dashboard.fragment(CrossSellDialogFragment::class.java)

        // The turn makes the screen again, and the fragment manager restores the offer it held.
        dashboard.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val turned = ReflectionHelpers.getField<ActivityController<DashboardActivity>>(shadowOf(dashboard), "controller").get()
        assertTrue(turned.staysOnTheMenu())
        assertTrue(turned.fragment(MainMenuFragment::class.java).childFragmentManager.fragments.none { it is CrossSellDialogFragment })
        AppStart.tap(turned.findViewById(R.id.orderDetailsCartIcon))
        turned.fragment(CrossSellDialogFragment::class.java)
    }

    @Test
    fun aGuestBackFromTheBasketStaysOnTheMenuAddsASecondDishAndComesBackByAddMore() {
        val dashboard = UserSteps.startAtTheMenu(clock)
        val basket = BasketManager.getInstance()
        basket.addProduct((MenuManager.getInstance().getProducts(basket.basket.store) as List<Product>).first { it.name == "Cheese Fries" }, 1, emptyList<Any>(), "")
        AppStart.tap(dashboard.findViewById(R.id.orderDetailsCartIcon))
        assertTrue(dashboard.waitFor { destination() == R.id.nav_basket })
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(dashboard.staysOnTheMenu())

        dashboard.tap("Drinks")
        dashboard.tap("Iced Tea")
        fun advance() = dashboard.findViewById<View>(R.id.advanceButton).findViewById<View>(R.id.nextScreenButton)
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_start && advance().isEnabled })
        AppStart.tap(advance())
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_final })
        AppStart.tap(advance())
        assertTrue(dashboard.staysOnTheMenu())
        assertEquals(listOf("Cheese Fries", "Iced Tea"), basket.basket.products.map { it.name })

        AppStart.tap(dashboard.findViewById(R.id.orderDetailsCartIcon))
        dashboard.tap("Add more")
        assertTrue(dashboard.staysOnTheMenu())

        // The favourites tab asks the guest to sign up: its Sign up opens sign-up.
        AppStart.tap(dashboard.findViewById<TabLayout>(R.id.mainMenuTabsLayout).getTabAt(1)!!.view)
        dashboard.tap("Sign up")
        assertEquals(AppSignUpActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
