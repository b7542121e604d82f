/*
 * Keeps a lookup from product id to the name of its menu group for the store in the current
 * basket, so getProductName can answer at once. The init block subscribes to the basket event bus,
 * and each event goes to updateFromBasket. That method clears the map when the basket is null, or
 * calls loadProductNames when the store id changes. Loading runs on Dispatchers.IO and swaps in a
 * whole new map, so lookups see the previous map until it finishes.
 */
package com.seltatix.apps.stock.views.order.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.checkout.order.getStoreCategories
import app.data.BasketManager
import app.data.MenuManager

import com.seltatix.DrabeLioCoreSDK.Models.Basket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import rx.schedulers.Schedulers

import rx.subscriptions.CompositeSubscription

class MenuViewModel(
    private val checkoutService: BasketManager,
    private val productMenuService: MenuManager
) : ViewModel() {

    private val subscriptions = CompositeSubscription()

    /**
     * The map is replaced whole rather than mutated, so the volatile write makes each new map
     * visible to getProductName on any thread.
     */
    @Volatile
    private var productNames: Map<Long, String> = emptyMap()
    private var loadJob: Job? = null
    private var currentStoreId: Long? = null
    private var deliveryMode: String = ""

    init {
        subscriptions.add(
            BasketManager.getInstance().eventBus.subscribeOn(Schedulers.io())
                .subscribe { basket: Basket? -> updateFromBasket(basket) }
        )
    }

    // Maps every product id of the current store's menu to the name of the group that contains it.
    private fun loadProductNames() {
        // Cancelling the previous load stops an older store's slower load from overwriting newer
        // names.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val modelNameMap = mutableMapOf<Long, String>()
            val activeStore = checkoutService.store
            // If the same product id appears in several groups, the group visited last supplies
            // the name.
            productMenuService.getStoreCategories(activeStore, true, deliveryMode).forEach {
                it.products.forEach { product ->
                    modelNameMap[product.productId] = it.name
                }
            }
            // The isActive check uses the same lock as the clear in updateFromBasket, so a job
            // cancelled there cannot write its map afterwards.
            synchronized(this@MenuViewModel) {
                if (isActive) productNames = modelNameMap
            }
        }
    }

    // Reloads the names only when the basket switches to another store.
    private fun updateFromBasket(basket: Basket?) {
        if (basket == null) {
            currentStoreId = null
            deliveryMode = ""
            synchronized(this) {
                loadJob?.cancel()
                productNames = emptyMap()
            }
            return
        }

        val basketStoreId = basket.store.storeId
        // deliveryMode only changes together with the store, so a new delivery mode at the same
        // store does not reload the names.
        if (currentStoreId == null || basketStoreId != currentStoreId) {
            currentStoreId = basket.store.storeId
            deliveryMode = basket.deliveryMode
            loadProductNames()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the subscriptions stops basket events from reaching updateFromBasket after the
        // view model is cleared.
        subscriptions.clear()
    }

    fun getProductName(productId: Long): String {
        // Unknown ids, and every id before the first load completes, fall back to the empty
        // string.
        return productNames[productId] ?: ""
    }

}
