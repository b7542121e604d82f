package com.seltatix.apps.stock.views.order.menu.productlist

import android.os.Looper
import app.data.BasketManager
import app.data.StoreManager2
import app.model.CacheMode
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * A menu category's product list against the stand-in ordering server: an id the menu lacks
 * shows nothing and keeps the last category (a category's products: MenuJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class ProductListPresenterTest {

    /**
     * Read again in configure, after the servers start, so restore puts back the value the test
     * found.
     */
    private var useAuth = ApiClient.useAuth

    /**
     * Keeps each showData call in order, so the test can count how many times the list was shown.
     */
    private class ShownList : ProductListView {
        val shown = mutableListOf<ProductListView.Data>()
        override fun showData(data: ProductListView.Data) { shown.add(data) }
        override fun close() {}
    }

    @Before
    fun configure() {
        StandInServers.start()
        useAuth = ApiClient.useAuth
        ApiClient.useAuth = false
        BasketManager.initialize(null)
        val store = RestaurantService.getRestaurants().first().toStore()
        // The store's disclaimers come with it as the app loads them (the list keeps them beside the products).
        @Suppress("UNCHECKED_CAST")
        store.disclaimers = StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData) as List<Disclaimer>
        BasketManager.getInstance().setBasket(BasketApi.createBasket(store.storeId, null).toBasket(store, null))
    }

    @After
    fun restore() {
        ApiClient.useAuth = useAuth
    }

    /**
     * Each try drains the main looper, then checks done and sleeps 20 ms; 250 tries is about 5
     * seconds. A timeout returns quietly, so the asserts after it do the failing.
     */
    private fun settle(tries: Int = 250, done: () -> Boolean) {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun `an id the menu lacks shows nothing and keeps the last category`() {
        val view = ShownList()
        val presenter = ProductListPresenter().apply { attachView(view) }
        presenter.selectCategory(2L, false)
        settle { view.shown.isNotEmpty() }

        presenter.selectCategory(99L, false)
        // A done that is never true runs all 50 tries, about one second, so a late result for 99
        // would be counted.
        settle(50) { false }
        assertEquals(1, view.shown.size)
        assertEquals("Starters", presenter.selectedCategory?.name)
    }
}
