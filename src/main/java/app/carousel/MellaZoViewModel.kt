/*
 * Picks and orders products for a featured carousel, looks up category names for products and logs
 * analytics events for carousel views and taps. At construction it subscribes to the basket event
 * bus. When the basket's store changes, it rebuilds a map from product id to category name in a
 * coroutine on a background dispatcher. Each load is tagged with a generation number, so only the
 * newest load is published. The analytics methods read that map through getCategoryName and take
 * delivery mode, order time and basket id from the current basket. onBasketUpdate and the publish
 * step lock the same view model instance.
 */
package app.carousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import rx.subscriptions.CompositeSubscription

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.checkout.order.getFilteredCategories
import app.checkout.order.getOrderTimeType
import app.data.BasketManager
import app.data.MenuManager

import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.Product

import stores.StoreExtras

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import rx.schedulers.Schedulers

class MellaZoViewModel(
  private val checkoutService: BasketManager,
  private val productMenuService: MenuManager
) : ViewModel() {

  /**
   * Null until a basket arrives and again after the basket is cleared, so the next non-null basket
   * always starts a reload.
   */
  private var storeId: Long? = null
  private var deliveryMode = ""
  /**
   * Volatile because the coroutine replaces the map while getCategoryName reads it without taking
   * the lock.
   */
  @Volatile
  private var categoryNames: Map<Long, String> = emptyMap()
  /**
   * Raised when a load starts and when the basket is cleared. A finished load publishes only if
   * its captured value still matches, so results for an older store or from before a clear are
   * dropped.
   */
  private var loadGeneration = 0
  private val disposables = CompositeSubscription()

  init {
    disposables.add(
      BasketManager.getInstance().eventBus
        .subscribeOn(Schedulers.io())
        .subscribe { onBasketUpdate(it) })
  }

  companion object {
  }

  @Synchronized
  private fun onBasketUpdate(basket: Basket?) {
    if (basket == null) {
      storeId = null
      deliveryMode = ""
      // Raising the generation here stops any load still in flight from filling the map again
      // after the clear.
      loadGeneration++
      categoryNames = emptyMap()
    } else if (storeId == null || basket.store.storeId != storeId) {
      // Reloads only when the store id changes, so a new delivery mode on the same store keeps the
      // old map.
      storeId = basket.store.storeId
      deliveryMode = basket.deliveryMode
      loadCategoryNames()
    }
  }

  private fun loadCategoryNames() {
    // The generation and mode are captured here, so the background work uses this update's values
    // even if later updates change the fields.
    val generation = ++loadGeneration
    val mode = deliveryMode
    viewModelScope.launch(Dispatchers.Default) {
      val productToRankCategoryNameTuples = mutableMapOf<Long, String>()
      val store = checkoutService.store
      val categories = productMenuService.getFilteredCategories(store, true, mode)
      for (category in categories) {
        for (product in category.products) {
          // A product listed in several categories keeps the name of the last category that
          // contains it.
          productToRankCategoryNameTuples[product.productId] = category.name
        }
      }
      // Uses the same monitor as the synchronized onBasketUpdate, so the generation check and the
      // publish happen together relative to basket updates.
      synchronized(this@MellaZoViewModel) {
        if (generation == loadGeneration) {
          categoryNames = productToRankCategoryNameTuples
        }
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  fun selectFeaturedProducts(products: List<Product>): List<Product> {
    // Keep unranked items and items ranked up to 4, order them by rank and take the first 4
    return products.map { product ->
        val rank = product.metaDataList.firstOrNull { it.key == "featured-carousel-item-rank" }?.value?.toIntOrNull()
        // A missing or non-numeric rank becomes null. For ranks 3, null, 1, 7, 2, 5 the result is
        // the products ranked 1, 2 and 3 and then the unranked one, because the stable sort keeps
        // unranked items in input order.
        Pair(product, rank)
      }.filter { it.second == null || it.second!! <= 4}
      .sortedBy { it.second ?: Int.MAX_VALUE }
      .map { it.first }.take(4)
  }

  fun getCategoryName(id: Long): String {
    // Returns an empty string for unknown ids and while no map is loaded.
    return categoryNames[id] ?: ""
  }

  fun isExtraEnabled(): Boolean {
    return StoreExtras.getDrabeLioExtra(BasketManager.getInstance().basket.store)?.enableFeaturedItems ?: false
  }

  fun trackMellaZoImpressions(featuredProducts: List<Product>) {
    // Nothing is logged when there is no basket.
    BasketManager.getInstance().basket?.let { basket ->
       val featuredProductsForAnalytics = featuredProducts.map { prod ->
         AnalyticsItem(
          name = prod.productName,
          id = prod.productId,
          category = getCategoryName(prod.productId),
          variant = "",
          affiliation = basket.store?.storeNumber ?: "",
          totalPrice = prod.cost,
          quantity = 1
        )
      }
      val deliveryMode = basket.deliveryMode
      val orderTimeType = basket.getOrderTimeType()
      val basketId = basket.basketId
      AnalyticsEvents.logViewItemList(listName = "Item Category - Featured Carousel items", items = featuredProductsForAnalytics, handoffMode = deliveryMode,
        orderTime = orderTimeType, basketId = basketId)
    }
  }

  fun trackCarouselItemClick(product: Product, productList: List<Product>?) {
    BasketManager.getInstance().basket?.let { basket ->
      val analyticsItem = AnalyticsItem(
          name = product.productName,
          id = product.productId,
          category = getCategoryName(product.productId),
          variant = "",
          affiliation = basket.store?.storeNumber ?: "",
          totalPrice = product.cost,
          quantity = 1
        )
      // The badge text is empty when the product has no badge metadata.
      val badgeText = product.metaDataList.firstOrNull { it.key == "featured-carousel-item-badge-text" }?.value ?: ""
      AnalyticsEvents.logSelectPromotion(promotionName = badgeText, productName = product.productName, productId = product.chainProductId, item = analyticsItem)
      val products = listOf(analyticsItem)
      // The position is 1-based, so the third item gives 3. A null list gives 0, and so does a
      // product not found in the list, because indexOf returns -1.
      val position = productList?.indexOf(product)?.plus(1) ?: 0
      val deliveryMode = basket.deliveryMode
      val orderTimeType = basket.getOrderTimeType()
      val basketId = basket.basketId
      AnalyticsEvents.logSelectItem(
        listName = "Item Category - Carousel",
        items = products,
        index = position,
        handoffMode = deliveryMode,
        orderTime = orderTimeType,
        basketId = basketId,
      )
    }
  }
}
