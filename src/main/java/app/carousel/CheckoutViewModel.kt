/*
 * Works out which cross-sell state the checkout screen shows and publishes it through a LiveData
 * that observers read. loadCheckout runs in the view model's scope. It checks the guest flag,
 * reads the basket and sends it for a summary on the IO dispatcher. It then loads the store's menu
 * on IO and keeps the products that the summary names. An exception from the summary call, or a
 * DrabeLioException from the menu, ends in a fixed state instead of an error.
 */
package app.carousel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PreferencesRepository
import common.Resource
import app.data.BasketManager
import app.data.MenuManager
import app.data.DrabeLioSdk
import logging.Logger
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.SubmittedBasket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutViewModel(
  private val checkoutService: BasketManager,
  private val crossSellService: DrabeLioSdk,
  private val productMenuService: MenuManager,
  private val preferencesRepository: PreferencesRepository
) : ViewModel() {
  private val _result = MutableLiveData<Resource<MenuState>>()
  val result: LiveData<Resource<MenuState>> = _result


  /**
   * Publishes one state per call. Guests get NoOpMenuState and a failed summary gets
   * EmptyMenuState. No matching products gives DefaultMenuState; otherwise CrossSellMenuState holds
   * the products.
   */
  fun loadCheckout() {
    viewModelScope.launch {
      if (preferencesRepository.isGuest()) {
        _result.value = Resource(NoOpMenuState.INSTANCE)
        return@launch
      }

      // Requires a basket. With none, nothing is published.
      val basket = checkoutService.getBasket() ?: return@launch
      val submittedBasket = sendBasket(basket)

      // A null summary means the call threw. It skips this check and, having no products, ends as
      // DefaultMenuState rather than EmptyMenuState.
      if ((submittedBasket != null) && !submittedBasket.isSuccessful) {
        _result.value = Resource(EmptyMenuState.INSTANCE)
        return@launch
      }

      val products = when (submittedBasket) {
        null -> emptyList()
        else -> fetchBasketProducts(basket.store, submittedBasket)
      }

      if (products.isEmpty()) {
        _result.value = Resource(DefaultMenuState.INSTANCE)
      } else {
        _result.value = Resource(CrossSellMenuState(products))
      }
    }
  }

  /**
   * Clears stored preferences only. It publishes no state and does not reload the checkout.
   */
  fun resetPreferences() {
    preferencesRepository.clear()
  }

  /**
   * Keeps menu products whose chainProductId appears in the summary. A DrabeLioException gives an
   * empty list.
   */
  private suspend fun fetchBasketProducts(
      store: Store,
    submittedBasket: SubmittedBasket
  ) : List<Product>
  = withContext(Dispatchers.IO) {
    try {
      @Suppress("UNCHECKED_CAST")
      val menuProducts = productMenuService.getProducts(store) as List<Product>
      // Example: summary ids {5, 9} and menu products with ids 5, 7, 9 keep products 5 and 9, in
      // menu order.
      return@withContext menuProducts.filter {
        submittedBasket.chainProductIds.contains(it.chainProductId)
      }
    } catch (e: DrabeLioException) {
      return@withContext listOf()
    }
  }

  /**
   * Any exception, not only DrabeLioException, is logged and turned into null, which loadCheckout
   * reads as no summary.
   */
  private suspend fun sendBasket(basket: Basket): SubmittedBasket? = withContext(Dispatchers.IO) {
    return@withContext try {
      crossSellService.getBasketSummary(basket)
    } catch (e: Exception) {
      Logger.e(e)
      null
    }
  }
}
