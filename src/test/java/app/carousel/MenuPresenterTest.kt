package app.carousel

import android.os.Looper
import app.checkout.order.ProductCategoryViewItem
import app.data.BasketManager
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * The menu screen's presenter (J9) against the stand-in ordering server: the basket's store menu
 * comes back as its categories, and the featured carousel holds the products marked featured.
 */
@RunWith(RobolectricTestRunner::class)
class MenuPresenterTest {

    private class ShownMenu : MenuView {
        var shownCategories: List<*>? = null
        var shownProducts: List<*>? = null
        var error: Exception? = null
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(e: Exception) { error = e }
        override fun showDisclaimers(disclaimers: List<*>?) {}
        override fun setProducts(products: List<*>) { shownProducts = products }
        override fun setCategories(categories: List<*>) { shownCategories = categories }
        override fun showEmptyState() {}
    }

    /** The app's own setting, which the whole run shares: put back after each test. */
    private val useAuth = ApiClient.useAuth

    @Before
    fun configure() {
        StandInServers.start()
        ApiClient.useAuth = false
        // The application does not start the basket manager yet: the presenter reads only the
        // basket's store and handoff mode from it.
        BasketManager.initialize(null)
    }

    @After
    fun restore() {
        ApiClient.useAuth = useAuth
    }

    @Test
    fun `the basket's store menu shows its categories and the featured products`() {
        val store = RestaurantService.getRestaurants().first().toStore()
        BasketManager.getInstance().setBasket(BasketApi.createBasket(store.storeId, null).toBasket(store, null))
        val shown = ShownMenu()
        MenuPresenter().apply { takeView(shown) }.initialize(true)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.shownCategories != null || shown.error != null) break
            Thread.sleep(20)
        }
        assertEquals(null, shown.error)
        assertEquals(listOf("Steaks", "Starters", "Sides", "Drinks"), shown.shownCategories!!.map { (it as ProductCategoryViewItem).name })
        assertEquals(listOf("Ribeye", "Onion Rings"), shown.shownProducts!!.map { (it as Product).productName })
    }
}
