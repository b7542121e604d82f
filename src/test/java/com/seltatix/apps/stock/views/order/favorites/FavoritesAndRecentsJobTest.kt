package com.seltatix.apps.stock.views.order.favorites

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.allevex.AddFavoriteDialog
import app.allevex.AlleVexFragment
import app.orders.recent.DashboardRecentOrdersFragment
import com.google.android.material.tabs.TabLayout
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.AccountSteps
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.apps.stock.views.order.pickup.StartOrderTimeSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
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
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.idleUntil
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.signIn
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.startDashboard
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment
import com.seltatix.apps.stock.views.order.productV2.fragments.PDPStartFragment
import com.seltatix.apps.stock.views.order.recent.RecentOrderDetailsFragment
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.fragment
import stores.UserSteps.tap
import stores.UserSteps.tapAsap
import stores.UserSteps.waitFor
import stubs.server.StandInServers

/**
 * Favourite and recent orders from the app's start, for a signed-in user whose order of Cheese Fries was placed and
 * saved as a favourite through the app's managers (as the checkout and success screens place and
 * save it): the menu's favourites tab reorders the favourite into a new basket, and from three
 * favourites on its View all opens the list of all (FavoriteViewAllFragment), which removes one; the
 * recents tab names an order as a favourite and opens the order's details, which call the store,
 * show the way, add one of its products and reorder it into the basket. On the home screen's tabs, the favourite (AlleVexFragment) is
 * reordered into the basket and removed, and the recent order calls the store, shows the way, adds
 * its items to the basket and, once cancelled, is reordered; each screen comes back to the home once.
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

    /** Signs in (Sam unless told), places an order and saves it under each name, then starts a new basket at the same store: the dashboard on its home. */
    private fun placeAndSave(vararg favourite: String, email: String = "sam.rivera@example.com", dashboard: DashboardActivity = startDashboard()): DashboardActivity {
        // The lists that a sign-in loads (DataSyncManager's recent orders and favourites) come first.
        val since = System.currentTimeMillis()
        signIn(email)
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
        favourite.forEach { FavoriteOrderManager.getInstance().createFavoriteOrder(placed, it) }

        basket.setBasket(BasketRepository().createBasket(store))
        return dashboard
    }

    /** The menu's tab, chosen on its tab bar, after an order was placed and saved. */
    private fun menuTab(tab: Int, type: Class<out Fragment>, vararg favourite: String, dashboard: DashboardActivity = placeAndSave(*favourite)): Fragment {
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        val menu = dashboard.await(MainMenuFragment::class.java)
        AppStart.tap(menu.requireView().findViewById<TabLayout>(R.id.mainMenuTabsLayout).getTabAt(tab)!!.view)
        idleUntil { menu.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return menu.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    /** The first order row of the home's tab of recent orders (0) or favourites (1), chosen on its tab bar. */
    private fun DashboardActivity.homeRow(tab: Int): View {
        val home = await(DashboardHomeFragment::class.java)
        home.requireView().findViewById<TabLayout>(R.id.app_home_order_tab_layout).getTabAt(tab)!!.select()
        val type = listOf(DashboardRecentOrdersFragment::class.java, AlleVexFragment::class.java)[tab]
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
        val tab = menuTab(1, FavoritesFragment::class.java, "Fries night", "Fries for two", "Fries again")
        AppStart.tap(tab.firstRow(R.id.alleVexRecyclerView).findViewById(R.id.itemPDPOrderAddToCart))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }

        // The section reads under its heading, whose View all opens every favourite order.
        val heading = tab.requireView().findViewById<TextView>(R.id.alleVexTitle)
        assertEquals(tab.getString(R.string.favorite_orders_title), heading.text.toString())
        AppStart.tap(tab.requireView().findViewById(R.id.alleVexViewAll))
        val dashboard = tab.requireActivity() as DashboardActivity
        // At a store without the dish, a reorder on the list says so; back at the first store's menu, the list opened again doesn't say it again.
        val first = BasketManager.getInstance().basket
        BasketManager.getInstance().setBasket(BasketRepository().createBasket(StoreManager2.getInstance().getStoreById(2, CacheMode.OriginalData)))
        AppStart.tap(dashboard.await(FavoriteViewAllFragment::class.java).firstRow(R.id.favoritesViewAllRecyclerView).findViewById(R.id.itemPDPOrderAddToCart))
        val unavailable = dashboard.fragment(DialogFragment::class.java).requireDialog()
        AppStart.tap(unavailable.findViewById(android.R.id.button1) ?: unavailable.findViewById(R.id.primaryButton))
        BasketManager.getInstance().setBasket(first)
        dashboard.onBackPressed()
        AppStart.tap(dashboard.await(MainMenuFragment::class.java).requireView().findViewById<TabLayout>(R.id.mainMenuTabsLayout).getTabAt(1)!!.view)
        AppStart.tap(dashboard.fragment(FavoritesFragment::class.java).requireView().findViewById(R.id.alleVexViewAll))
        val all = dashboard.await(FavoriteViewAllFragment::class.java)
        val row = all.firstRow(R.id.favoritesViewAllRecyclerView)
        assertTrue(all.childFragmentManager.fragments.none { it is DialogFragment })
        val removed = row.findViewById<TextView>(R.id.itemPDPOrderTitle).text.toString()
        AppStart.tap(row.findViewById(R.id.itemPDPOrderFavIcon))
        val confirm = all.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        AppStart.tap(confirm.findViewById(android.R.id.button1) ?: confirm.findViewById(R.id.primaryButton))
        idleUntil { favourites().none { it.name == removed } }
    }

    @Test
    fun aDishSavedInTheBuilderIsAddedFromTheFavouritesTab() {
        val dashboard = placeAndSave()
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        dashboard.tap("Drinks")
        dashboard.tap("Iced Tea")
        // The builder's review page saves the dish under a name, then puts it in the basket.
        fun advance() = dashboard.findViewById<View>(R.id.advanceButton).findViewById<View>(R.id.nextScreenButton)
        idleUntil { dashboard.destination() == R.id.nav_pdp_start && advance().isEnabled }
        AppStart.tap(advance())
        idleUntil { dashboard.destination() == R.id.nav_pdp_final }
        AppStart.tap(dashboard.findViewById(R.id.pdpReviewAddToFavorite))
        val naming = dashboard.fragment(AddFavoriteDialog::class.java).requireView()
        naming.findViewById<EditText>(R.id.addFavoriteItemName).setText("Afternoon tea")
        AppStart.tap(naming.findViewById(R.id.addFavoriteItemSaveCTA))
        idleUntil { dashboard.findViewById<TextView>(R.id.addToFavoriteTitle).text == dashboard.getString(R.string.fav_favorited) }
        AppStart.tap(advance())

        // The menu's favourites tab lists it, and its add puts a second one in the basket.
        val menu = dashboard.await(MainMenuFragment::class.java)
        AppStart.tap(menu.requireView().findViewById<TabLayout>(R.id.mainMenuTabsLayout).getTabAt(1)!!.view)
        val saved = dashboard.fragment(FavoritesFragment::class.java).firstRow(R.id.favoriteItemsRecyclerView)
        assertEquals("Afternoon tea", saved.findViewById<TextView>(R.id.itemFavoriteItemTitle).text.toString())
        assertEquals("Iced Tea", saved.findViewById<TextView>(R.id.itemFavoriteItemName).text.toString())
        AppStart.tap(saved.findViewById(R.id.itemFavoriteOrderAddProduct))
        idleUntil { BasketManager.getInstance().basket.products.filter { it.name == "Iced Tea" }.sumOf { it.quantity } == 2 }

        // In the basket, its lines (with their choice) read as the saved dish.
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
        val lines = dashboard.await(BasketFragment::class.java).requireView().findViewById<RecyclerView>(R.id.productRecyclerView)
        idleUntil { lines.childCount > 0 && (0 until lines.childCount).all { lines.getChildAt(it).findViewById<TextView>(R.id.addToFavoriteTitle).text == dashboard.getString(R.string.fav_favorited) } }
    }

    @Test
    fun aDishWithNoChoicesSavedAsAFavouriteReadsAsOneWhenOpenedAgain() {
        val dashboard = placeAndSave()
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        dashboard.tap("Starters")
        dashboard.tap(fries)
        fun heart() = dashboard.findViewById<View>(R.id.pdpBaseAddToFavorite)
        fun favourited() = heart().findViewById<TextView>(R.id.addToFavoriteTitle).text == dashboard.getString(R.string.fav_favorited)
        idleUntil { dashboard.destination() == R.id.nav_pdp_start && heart()?.isShown == true }
        AppStart.tap(heart())
        val naming = dashboard.fragment(AddFavoriteDialog::class.java).requireView()
        naming.findViewById<EditText>(R.id.addFavoriteItemName).setText("Just fries")
        AppStart.tap(naming.findViewById(R.id.addFavoriteItemSaveCTA))
        idleUntil { favourited() }
        val saved = ViewModelProvider(dashboard)[FavoritesViewModel::class.java].savedFavoritesLive
        idleUntil { saved.value.orEmpty().any { it.name == "Just fries" } }

        // Saved with no choices, the dish opened again still reads as a favourite.
        dashboard.onBackPressed()
        dashboard.tap(fries)
        idleUntil { dashboard.destination() == R.id.nav_pdp_start && heart()?.isShown == true }
        assertTrue(dashboard.waitFor { favourited() })
    }

    @Test
    fun aRecentOrderIsNamedAsAFavourite() {
        val tab = menuTab(2, RecentOrdersFragment::class.java, "Recent fries")
        AppStart.tap(tab.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderFavIcon))
        val naming = AccountSteps.opened() as AddFavoriteOrderActivity
        val name = naming.findViewById<TextView>(R.id.orderName)
        assertEquals(naming.getString(R.string.favorite_item_name_hint), name.hint.toString())
        assertTrue(name.width > naming.window.decorView.width / 2)
        AppStart.tap(name)
        AccountSteps.type(naming, R.id.orderName, "Friday fries")
        AppStart.tap(naming.findViewById(R.id.doneBtn))
        idleUntil { naming.isFinishing }
        assertTrue(favourites().any { it.name == "Friday fries" })
    }

    @Test
    fun aRecentOrderIsReorderedFromItsDetails() {
        val tab = menuTab(2, RecentOrdersFragment::class.java, "Recent fries")
        val dashboard = tab.requireActivity() as DashboardActivity
        AppStart.tap(tab.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderViewDetails))
        val details = dashboard.await(RecentOrderDetailsFragment::class.java)
        AppStart.tap(details.requireView().findViewById(R.id.itemOrderDetailsCallStoreBtn))
        assertEquals("tel", shadowOf(dashboard).nextStartedActivity.data!!.scheme)
        AppStart.tap(details.requireView().findViewById(R.id.itemOrderDetailsGetDirectionBtn))
        assertEquals("geo", shadowOf(dashboard).nextStartedActivity.data!!.scheme)
        AppStart.tap(details.firstRow(R.id.itemPDPProductsRecyclerView).findViewById(R.id.itemFavoriteOrderAddProduct))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }

        BasketManager.getInstance().setBasket(BasketRepository().createBasket(BasketManager.getInstance().basket.store))
        AppStart.tap(details.requireView().findViewById(R.id.itemPDPOrderAddToCart))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }
    }

    @Test
    fun aDishNamedOnARecentOrderIsNoFavouriteOfTheNextUser() {
        val tab = menuTab(2, RecentOrdersFragment::class.java, dashboard = placeAndSave(email = "jo.vip@example.com"))
        val dashboard = tab.requireActivity() as DashboardActivity
        fun heart() = dashboard.await(RecentOrderDetailsFragment::class.java).firstRow(R.id.itemPDPProductsRecyclerView).findViewById<View>(R.id.itemFavoriteOrderAddToFavorite)
        fun favourited() = heart().findViewById<TextView>(R.id.addToFavoriteTitle).text == dashboard.getString(R.string.fav_favorited)
        AppStart.tap(tab.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderViewDetails))
        AppStart.tap(heart())
        val naming = dashboard.fragment(AddFavoriteDialog::class.java).requireView()
        naming.findViewById<EditText>(R.id.addFavoriteItemName).setText("Jo's fries")
        AppStart.tap(naming.findViewById(R.id.addFavoriteItemSaveCTA))
        idleUntil { favourited() }

        // Jo signs out, and Sam orders the same dish on the same phone: his order's details don't show Jo's favourite as his.
        dashboard.navController.popBackStack(R.id.nav_dashboard_home, false)
        AccountSteps.drawer(dashboard, R.id.signOutBtn)
        UserSteps.answer()
        val sam = menuTab(2, RecentOrdersFragment::class.java, dashboard = placeAndSave(dashboard = dashboard))
        AppStart.tap(sam.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderViewDetails))
        assertFalse(dashboard.waitFor { favourited() })
    }

    @Test
    fun theNamingDialogOfARecentOrdersDishClosesWhenThePhoneTurns() {
        val tab = menuTab(2, RecentOrdersFragment::class.java)
        val dashboard = tab.requireActivity() as DashboardActivity
        AppStart.tap(tab.firstRow(R.id.recentsTabRecyclerView).findViewById(R.id.itemPDPOrderViewDetails))
        AppStart.tap(dashboard.await(RecentOrderDetailsFragment::class.java).firstRow(R.id.itemPDPProductsRecyclerView).findViewById(R.id.itemFavoriteOrderAddToFavorite))
        dashboard.fragment(AddFavoriteDialog::class.java)
        // The screen comes back with the order's details, and without the dialog, whose save went with the old screen.
        dashboard.recreate()
        fun turned() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<DashboardActivity>().singleOrNull { it !== dashboard }
        idleUntil { turned() != null }
        val details = turned()!!.await(RecentOrderDetailsFragment::class.java)
        idleUntil { details.childFragmentManager.fragments.none { it is AddFavoriteDialog } }
    }

    @Test
    fun aFavouriteOnTheHomeIsReorderedAndRemoved() {
        val dashboard = placeAndSave("Home fries")
        val emptyBasket = BasketManager.getInstance().basket.basketId
        AppStart.tap(dashboard.homeRow(1).findViewById(R.id.reorderButton))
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
        AppStart.tap(heart.single())
        val alleVex = dashboard.await(DashboardHomeFragment::class.java).childFragmentManager.fragments.first { it is AlleVexFragment }
        val dialog = alleVex.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        AppStart.tap(dialog.findViewById(android.R.id.button1) ?: dialog.findViewById(R.id.primaryButton))
        idleUntil { favourites().size == saved - 1 }
    }

    @Test
    fun aRecentOrderOnTheHomeIsCalledFoundRefilledCancelledAndReordered() {
        clock.at(15)
        val dashboard = placeAndSave("Home recent")
        val placed = recentOrders().first()
        AppStart.tap(dashboard.homeRow(0).findViewById(R.id.callButton))
        assertEquals("tel:" + placed.store.phone, shadowOf(dashboard).nextStartedActivity.dataString)
        AppStart.tap(dashboard.homeRow(0).findViewById(R.id.directionsButton))
        assertEquals("geo", shadowOf(dashboard).nextStartedActivity.data!!.scheme)

        AppStart.tap(dashboard.homeRow(0).findViewById(R.id.addItemsButton))
        dashboard.await(BasketFragment::class.java)
        assertTrue(BasketManager.getInstance().basket.products.any { it.name == fries })
        dashboard.navController.navigateUp()

        // Back on the home the order, read from the kept list, is still in progress: it can be cancelled, not reordered.
        val row = dashboard.homeRow(0)
        assertFalse(row.findViewById<View>(R.id.reorderButton).isShown)
        AppStart.tap(row.findViewById(R.id.cancelOrderButton))
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        // The home lists the kept orders: the cancelled one stands once, in its new state.
        @Suppress("UNCHECKED_CAST")
        fun kept() = (FavoriteOrderManager.getInstance().fetchFavorites(CacheMode.CachedData, false) as List<RecentOrder>)
            .filter { it.orderId == placed.orderId }.map { it.status }
        idleUntil { "Canceled" in kept() }
        assertEquals(listOf("Canceled"), kept())
        idleUntil { recentOrders().first { it.orderId == placed.orderId }.status == "Canceled" }

        // The cancelled order is offered again.
        val added = BasketManager.getInstance().basket.basketId
        idleUntil { dashboard.homeRow(0).findViewById<View>(R.id.reorderButton).isShown }
        AppStart.tap(dashboard.homeRow(0).findViewById(R.id.reorderButton))
        // At 3 pm the store is open: the reordered basket's store knows its hours, so ASAP is offered.
        val time = dashboard.await(StartOrderTimeSelectionFragment::class.java)
        idleUntil { time.requireView().findViewById<View>(R.id.timeSelectionAsapContainer).isShown }
        assertTrue(BasketManager.getInstance().basket.let { it.basketId != added && it.products.any { p -> p.name == fries } })
        // Its time chosen, the reorder goes on to its basket.
        dashboard.tapAsap()
        val proceed = dashboard.findViewById<View>(R.id.proceedButton)
        idleUntil { proceed.isEnabled }
        AppStart.tap(proceed)
        dashboard.await(BasketFragment::class.java)
    }

    @Test
    fun theMenuOpenedOfflineAfterAnOrderDoesNotCrashTheApp() {
        val dashboard = placeAndSave()
        // As the checkout asks once an order is placed: the favourite orders are fetched again when next shown.
        DrabeLioApplication.getInstance().preferencesRepository.requestRecentOrdersRefresh()
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The network drops: the menu's fetch of the favourite orders fails.
        StandInServers.start().stop()
        try {
            dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
            dashboard.await(MainMenuFragment::class.java)
            dashboard.waitFor { crashes.isNotEmpty() }
        } finally {
            StandInServers.start()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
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
