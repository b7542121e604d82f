package com.seltatix.apps.stock.views.order.favorites

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.basket2.BasketRepository
import app.data.BasketManager
import app.data.FavoriteOrderManager
import app.data.MenuManager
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
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.forgetAppInitializer
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.idleUntil
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.signIn
import com.seltatix.apps.stock.views.order.checkout.CheckoutScreensJobTest.Companion.startDashboard
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment
import com.seltatix.apps.stock.views.order.recent.RecentOrderDetailsFragment
import com.seltatix.olosdk.Services.RestaurantService
import java.time.LocalDate
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServers

/**
 * J13 and J14 from the app's start, for a signed-in user whose order of Cheese Fries was placed and
 * saved as a favourite through the app's managers (as the checkout and success screens place and
 * save it): the menu's favourites tab reorders the favourite into a new basket, and its list of all
 * favourites (FavoriteViewAllFragment) removes it; the
 * recents tab opens the order's details, which reorder it into the basket.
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

    @After
    fun forgetStart() = forgetAppInitializer()

    private val fries = "Cheese Fries"

    /** Signs in, places and names an order, then opens the menu's tab at a new basket of the same store. */
    private fun menuTab(tab: Int, type: Class<out Fragment>, favourite: String): Fragment {
        val dashboard = startDashboard()
        signIn("sam.rivera@example.com")
        val store = RestaurantService.getRestaurants().first().toStore()
        val basket = BasketManager.getInstance()
        basket.setBasket(BasketRepository().createBasket(store))
        basket.addProduct((MenuManager.getInstance().getProducts(store) as List<Product>).first { it.name == fries }, 1, emptyList<Any>(), "")
        val tomorrow = LocalDate.now().plusDays(1)
        basket.setTimeWanted(BasketTimeWanted(false, tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 18, 0))
        val placed = basket.basket.basketId
        basket.submitBasket()
        FavoriteOrderManager.getInstance().createFavoriteOrder(placed, favourite)

        basket.setBasket(BasketRepository().createBasket(store))
        dashboard.navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
        val menu = dashboard.await(MainMenuFragment::class.java)
        menu.requireView().findViewById<ViewPager2>(R.id.mainMenuViewPager).currentItem = tab
        idleUntil { menu.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return menu.childFragmentManager.fragments.first { type.isInstance(it) }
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
        click(details.requireView().findViewById(R.id.itemPDPOrderAddToCart))
        idleUntil { BasketManager.getInstance().basket.products.any { it.name == fries } }
    }
}
