package com.seltatix.apps.stock.views.order.favorites

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.allevex.AlleVexFragment
import app.orders.recent.RecentOrdersFragment2
import com.google.android.material.tabs.TabLayout
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.apps.stock.views.order.pickup.StartOrderTimeSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.basket2.BasketRepository
import app.data.BasketManager
import app.data.FavoriteOrderManager
import app.data.MenuManager
import app.data.StoreManager2
import app.di.GlobalNavDirections
import app.model.CacheMode
import app.orders.recent.RecentOrdersFragment
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.await
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.click
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.idleUntil
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.signIn
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.startDashboard
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment
import com.seltatix.apps.stock.views.order.recent.RecentOrderDetailsFragment
import java.time.LocalDate
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stubs.server.StandInServers

/**
 * J13 and J14 from the app's start, for a signed-in user whose order of Cheese Fries was placed and
 * saved as a favourite through the app's managers (as the checkout and success screens place and
 * save it): the menu's favourites tab reorders the favourite into a new basket, and its list of all
 * favourites (FavoriteViewAllFragment) removes it; the recents tab opens the order's details, which
 * call the store, show the way, add one of its products and reorder it into the basket. On the home screen's tabs, the favourite (AlleVexFragment) is
 * reordered into the basket and removed, and the recent order calls the store, shows the way, adds
 * its items to the basket, is reordered and is cancelled; each screen comes back to the home once.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesAndRecentsJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @After
    fun forgetStart() = AppStart.setAppInitializer(null)

    private val fries = "Cheese Fries"

    /** Signs in, places and names an order, then starts a new basket at the same store: the dashboard on its home. */
    private fun placeAndSave(favourite: String): DashboardActivity {
        val dashboard = startDashboard()
        // The lists that a sign-in loads (DataSyncManager's recent orders and favourites) come first.
        val since = System.currentTimeMillis()
        signIn("sam.rivera@example.com")
        val loaded = dashboard.getSharedPreferences("lastTimeUpdates", 0)
        idleUntil { listOf("RecentOrders", "AlleVex").all { loaded.getLong(it, 0) >= since } }
        // The store as the store search leaves it: fetched and kept by the app's store manager.
        val store = StoreManager2.getInstance().getStoreById(1, CacheMode.OriginalData)
        val basket = BasketManager.getInstance()
        basket.setBasket(BasketRepository().createBasket(store))
        basket.addProduct((MenuManager.getInstance().getProducts(store) as List<Product>).first { it.name == fries }, 1, emptyList<Any>(), "")
        val tomorrow = LocalDate.now().plusDays(1)
        basket.setTimeWanted(BasketTimeWanted(false, tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 18, 0))
        val placed = basket.basket.basketId
        basket.submitBasket()
        FavoriteOrderManager.getInstance().createFavoriteOrder(placed, favourite)

        basket.setBasket(BasketRepository().createBasket(store))
        return dashboard
    }

    /** The menu's tab after an order was placed and saved. */
    private fun menuTab(tab: Int, type: Class<out Fragment>, favourite: String): Fragment {
        val dashboard = placeAndSave(favourite)
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        val menu = dashboard.await(MainMenuFragment::class.java)
        menu.requireView().findViewById<ViewPager2>(R.id.mainMenuViewPager).currentItem = tab
        idleUntil { menu.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return menu.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    /** The first order row of the home's tab of recent orders (0) or favourites (1), chosen on its tab bar. */
    private fun DashboardActivity.homeRow(tab: Int): View {
        val home = await(DashboardHomeFragment::class.java)
        home.requireView().findViewById<TabLayout>(R.id.app_home_order_tab_layout).getTabAt(tab)!!.select()
        val type = listOf(RecentOrdersFragment2::class.java, AlleVexFragment::class.java)[tab]
        idleUntil { home.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        val rows = home.childFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows.childCount > 0 && rows.getChildAt(0).findViewById<View?>(R.id.reorderButton)?.hasOnClickListeners() == true }
        return rows.getChildAt(0)
    }

    private fun Fragment.firstRow(list: Int): View {
        val rows = requireView().findViewById<RecyclerView>(list)
        idleUntil { rows.childCount > 0 }
        return rows.getChildAt(0)
    }

    private fun favourites() = FavoriteOrderManager.getInstance().getRecentOrders(CacheMode.OriginalData) as List<FavoriteOrder>

    @Test
    fun aFavouriteIsReorderedFromTheMenuAndRemoved() {
        val tab = menuTab(1, FavoritesFragment::class.java, "Fries night")
        click(tab.firstRow(R.id.alleVexRecyclerView).findViewById(R.id.itemPDPOrderAddToCart))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }

        click(tab.requireView().findViewById(R.id.alleVexViewAll))
        val all = (tab.requireActivity() as DashboardActivity).await(FavoriteViewAllFragment::class.java)
        click(all.firstRow(R.id.favoritesViewAllRecyclerView).findViewById(R.id.itemPDPOrderFavIcon))
        val confirm = all.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        click(confirm.findViewById(android.R.id.button1) ?: confirm.findViewById(R.id.primaryButton))
        idleUntil { favourites().none { it.name == "Fries night" } }
    }

    @Test
    fun aRecentOrderIsReorderedFromItsDetails() {
        val tab = menuTab(2, RecentOrdersFragment::class.java, "Recent fries")
        val dashboard = tab.requireActivity() as DashboardActivity
        click(tab.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderViewDetails))
        val details = dashboard.await(RecentOrderDetailsFragment::class.java)
        click(details.requireView().findViewById(R.id.itemOrderDetailsCallStoreBtn))
        assertEquals("tel", shadowOf(dashboard).nextStartedActivity.data!!.scheme)
        click(details.requireView().findViewById(R.id.itemOrderDetailsGetDirectionBtn))
        assertEquals("geo", shadowOf(dashboard).nextStartedActivity.data!!.scheme)
        click(details.firstRow(R.id.itemPDPProductsRecyclerView).findViewById(R.id.itemFavoriteOrderAddProduct))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }

        BasketManager.getInstance().setBasket(BasketRepository().createBasket(BasketManager.getInstance().basket.store))
        click(details.requireView().findViewById(R.id.itemPDPOrderAddToCart))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }
    }

    @Test
    fun aFavouriteOnTheHomeIsReorderedAndRemoved() {
        val dashboard = placeAndSave("Home fries")
        val emptyBasket = BasketManager.getInstance().basket.basketId
        click(dashboard.homeRow(1).findViewById(R.id.reorderButton))
        dashboard.await(BasketFragment::class.java)
        assertTrue(BasketManager.getInstance().basket.let { it.basketId != emptyBasket && it.products.any { p -> p.name == fries } })
        dashboard.navController.navigateUp()
        // The signed-in home greets the user by name ("Welcome back,, Sam" once: the greeting carried the comma).
        val home = dashboard.await(DashboardHomeFragment::class.java).requireView()
        idleUntil { home.findViewById<TextView>(R.id.user_name_txt).text.isNotEmpty() }
        assertEquals(listOf("Welcome back", "Sam"), listOf(R.id.welcome_txt, R.id.user_name_txt).map { home.findViewById<TextView>(it).text.toString() })

        // The sign-in loaded the user's earlier favourites too: the first row's goes.
        val saved = favourites().size
        val row = dashboard.homeRow(1)
        val heart = ArrayList<View>().also { row.findViewsWithText(it, dashboard.getString(R.string.view_info_accessibility_unfavorite_order), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        click(heart.single())
        val alleVex = dashboard.await(DashboardHomeFragment::class.java).childFragmentManager.fragments.first { it is AlleVexFragment }
        val dialog = alleVex.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        click(dialog.findViewById(android.R.id.button1) ?: dialog.findViewById(R.id.primaryButton))
        idleUntil { favourites().size == saved - 1 }
    }

    @Test
    fun aRecentOrderOnTheHomeIsCalledFoundRefilledReorderedAndCancelled() {
        clock.at(15)
        val dashboard = placeAndSave("Home recent")
        val placed = recentOrders().first()
        click(dashboard.homeRow(0).findViewById(R.id.callButton))
        assertEquals("tel:" + placed.store.phone, shadowOf(dashboard).nextStartedActivity.dataString)
        click(dashboard.homeRow(0).findViewById(R.id.directionsButton))
        assertEquals("geo", shadowOf(dashboard).nextStartedActivity.data!!.scheme)

        click(dashboard.homeRow(0).findViewById(R.id.addItemsButton))
        dashboard.await(BasketFragment::class.java)
        assertTrue(BasketManager.getInstance().basket.products.any { it.name == fries })
        dashboard.navController.navigateUp()

        val added = BasketManager.getInstance().basket.basketId
        click(dashboard.homeRow(0).findViewById(R.id.reorderButton))
        // At 3 pm the store is open: the reordered basket's store knows its hours, so ASAP is offered.
        val time = dashboard.await(StartOrderTimeSelectionFragment::class.java)
        idleUntil { time.requireView().findViewById<View>(R.id.timeSelectionAsapContainer).isShown }
        assertTrue(BasketManager.getInstance().basket.let { it.basketId != added && it.products.any { p -> p.name == fries } })
        dashboard.navController.navigateUp()

        click(dashboard.homeRow(0).findViewById(R.id.cancelOrderButton))
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        // The home lists the kept orders: the cancelled one stands once, in its new state.
        @Suppress("UNCHECKED_CAST")
        fun kept() = (FavoriteOrderManager.getInstance().fetchFavorites(CacheMode.CachedData, false) as List<RecentOrder>)
            .filter { it.orderId == placed.orderId }.map { it.status }
        idleUntil { "Canceled" in kept() }
        assertEquals(listOf("Canceled"), kept())
        idleUntil { recentOrders().first { it.orderId == placed.orderId }.status == "Canceled" }
    }

    @Test
    fun aUserSignedInWithNoOrdersIsOfferedToStartOne() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.signIn(dashboard, AccountSteps.newAccount("noor.haddad@example.com"), AccountSteps.PASSWORD)
        // The home's recents offer a new order, not the guest's log in.
        dashboard.await(DashboardHomeFragment::class.java)
        idleUntil { AccountSteps.texts(dashboard).contains(dashboard.getString(R.string.no_recent_order_description_text)) }
        assertFalse(AccountSteps.texts(dashboard).contains(dashboard.getString(R.string.no_recent_order_not_logged_user_description_text)))
    }

    @Suppress("UNCHECKED_CAST")
    private fun recentOrders() = FavoriteOrderManager.getInstance().getAlleVex(CacheMode.OriginalData) as List<RecentOrder>
}
