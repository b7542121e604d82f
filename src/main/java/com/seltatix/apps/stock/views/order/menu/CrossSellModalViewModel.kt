/*
 * Works out which cross-sell state a modal should show for the current basket and exposes it as a
 * Resource through state. loadCrossSells runs on viewModelScope and works in order: it checks the
 * skip preference, then fetches the basket's cross-sell config, then filters the store's products
 * against that config. Each exit point picks one of Unavailable, Ineligible, NoCrossSells or
 * CrossSells. Both fetch helpers run inside withContext and turn their caught failures into null
 * or an empty list, so the flow can still reach a state.
 */
package com.seltatix.apps.stock.views.order.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.CrossSellConfig
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.Store

import common.Resource

import crosssell.CrossSellState
import crosssell.CrossSells
import crosssell.Ineligible
import crosssell.NoCrossSells
import crosssell.Unavailable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import repositories.PreferencesRepository

import services.CheckoutService
import services.CrossSellService
import services.ProductMenuService

import timber.log.Timber

class CrossSellModalViewModel(private val checkoutService: CheckoutService,
                              private val crossSellService: CrossSellService,
                              private val productMenuService: ProductMenuService,
                              private val preferencesRepository: PreferencesRepository) : ViewModel() {

    /**
     * Written only by loadCrossSells; callers outside the class read it through the read-only
     * state.
     */
    private val mutableState = MutableLiveData<Resource<CrossSellState>>()
    val state: LiveData<Resource<CrossSellState>> = mutableState

    // Keeps only the store's products whose chain product id is listed in the cross-sell config.
    private suspend fun loadCrossSellProducts(store: Store, crossSellConfig: CrossSellConfig): List<Product> =
        withContext(Dispatchers.b()) {
            // Only DrabeLioException becomes an empty list, which ends as NoCrossSells; other
            // exceptions propagate.
            try {
                productMenuService.allProducts(store)
                    .filter { crossSellConfig.chainProductIds.contains(it.chainProductId) }
            } catch (e: DrabeLioException) { emptyList() }
        }

    /**
     * Any exception is logged and becomes null. loadCrossSells treats a null config as having no
     * products, not as ineligible.
     */
    private suspend fun fetchCrossSellConfig(basket: Basket): CrossSellConfig? =
        withContext(Dispatchers.b()) {
            try { crossSellService.getCrossSellConfig(basket) }
            catch (e: Exception) { Timber.e(e); null }
        }

    fun loadCrossSells() {
        viewModelScope.launch {
            // The skip preference is checked before the basket or any service is touched.
            if (preferencesRepository.shouldSkipCrossSell()) {
                mutableState.n(Resource(Unavailable))
                return@launch
            }
            val basket = checkoutService.currentBasket()!!
            val crossSellConfig = fetchCrossSellConfig(basket)
            // Only a non-null config with isEligible false stops here; a null config falls
            // through.
            crossSellConfig?.takeIf { !it.isEligible }?.let {
                mutableState.n(Resource(Ineligible)); return@launch
            }
            // For example, if the config fetch throws, the config is null, the list is empty and
            // the result is NoCrossSells.
            val crossSellProducts =  crossSellConfig?.let { loadCrossSellProducts(basket.store, it) } ?: emptyList()

            val crossSellState = when {
                crossSellProducts.isEmpty() -> NoCrossSells
                else -> CrossSells(crossSellProducts)
            }
            mutableState.n(Resource(crossSellState))
        }
    }

    fun resetPreferences() {
        preferencesRepository.reset()
    }
}
