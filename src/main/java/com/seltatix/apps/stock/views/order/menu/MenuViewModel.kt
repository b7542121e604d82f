package com.seltatix.apps.stock.views.order.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import catalog.loadMenuCategories

import com.seltatix.DrabeLioCoreSDK.Models.Basket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import rx.schedulers.Schedulers

import services.CheckoutService
import services.ProductMenuService

import sm.b_2

class MenuViewModel(
    private val checkoutService: CheckoutService,
    private val productMenuService: ProductMenuService
) : ViewModel() {

    private val subscriptions = b_2()

    private var productNames: Map<Long, String> = emptyMap()
    private var currentStoreId: Long? = null
    private var deliveryMode: String = ""

    /**
     * The subscription is released in onCleared.
     */
    init {
        subscriptions.a(
            CheckoutService.getInstance().basketUpdates().E(Schedulers.io())
                .C { basket: Basket? -> updateFromBasket(basket) }
        )
    }

    // Maps every product id of the current store's menu to the name of the group that contains it.
    private fun loadProductNames() {
        viewModelScope.launch(Dispatchers.b()) {
            val modelNameMap = mutableMapOf<Long, String>()
            val activeStore = checkoutService.store
            productMenuService.loadMenuCategories(activeStore, true, deliveryMode).forEach {
                it.products.forEach { product ->
                    modelNameMap[product.productId] = it.name
                }
            }
            // Published in one assignment once complete; until then lookups use the previous map.
            productNames = modelNameMap
        }
    }

    // Reloads the names only when the basket switches to another store.
    private fun updateFromBasket(basket: Basket?) {
        // Clearing currentStoreId makes the next non-null basket reload names.
        if (basket == null) {
            currentStoreId = null
            deliveryMode = ""
            productNames = emptyMap()
            return
        }

        val basketStoreId = basket.store.storeId
        // Delivery mode is captured only on a store change; a mode change alone does not reload.
        if (currentStoreId == null || basketStoreId != currentStoreId) {
            currentStoreId = basket.store.storeId
            deliveryMode = basket.deliveryMode
            loadProductNames()
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.b()
    }

    fun getProductName(productId: Long): String {
        // Unknown ids, or lookups before loading finishes, give an empty string.
        return productNames[productId] ?: ""
    }

}
