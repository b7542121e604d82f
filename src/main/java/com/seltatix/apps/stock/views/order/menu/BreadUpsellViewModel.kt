/*
 * Offers bread rolls as an upsell by watching the basket and publishing how many rolls it already
 * holds. On the first basket, it scans the store menu once for the bread product, the prices of
 * its six- and twelve-roll modifiers, and the per-product roll multipliers, then caches the result
 * in menuData. Basket updates are counted in a coroutine on Dispatchers.Default, and a null basket
 * clears the cache. Adding rolls needs that cached data: it adds the bread product with the chosen
 * modifier, logs analytics, and reports success, error and loading through LiveData.
 */
package com.seltatix.apps.stock.views.order.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsProduct
import analytics.AnalyticsTracker
import analytics.MParticleAnalytics

import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected

import events.AddedToCartEvent

import extensions.getAllBasketProducts
import extensions.getMenuCategories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import rx.schedulers.Schedulers

import services.CheckoutService
import services.ProductMenuService

import subscriptions.SubscriptionBag

import upsell.BreadMenuData
import upsell.BreadProductData
import upsell.ErrorEvent
import upsell.UpsellState

class BreadUpsellViewModel(
    private val checkoutService: CheckoutService,
    private val productMenuService: ProductMenuService,
    private val mParticleAnalytics: MParticleAnalytics
) : ViewModel() {
    companion object {
        /**
         * Pack sizes the UI can add; addBreadToCart maps each constant to one bread modifier and
         * to an analytics code.
         */
        enum class Quantity(val value: Int) {
            Six(6),
            Twelve(12)
        }
    }

    /**
     * Null until extractBreadData first succeeds, and reset to null on a null basket, so the next
     * basket parses the menu again.
     */
    private var menuData: BreadMenuData? = null
    /**
     * Holds the basket subscription so that onCleared can release it.
     */
    private val subscriptions = SubscriptionBag()

    private val upsellState = MutableLiveData<UpsellState>()
    private val addedToast = MutableLiveData<AddedToCartEvent>()
    private val errorEvent = MutableLiveData<ErrorEvent>()
    private val loading = MutableLiveData<Boolean>()

    init {
        // Update upsellstate after basket data updated
        subscriptions.add(
            CheckoutService.getInstance().observeBasket().E(Schedulers.io())
                .C { basket -> onBasketUpdated(basket) }
        )
    }

    /**
     * Walks every metadata entry of every product in every category. If several products are
     * marked as bread, the last one seen wins, along with its category name. With none,
     * breadProduct!! throws, and refreshUpsellState's catch logs the error and posts no state.
     */
    @Throws(Exception::class)
    private fun extractBreadData(basket: Basket): BreadMenuData {
        var breadProduct: BreadProductData? = null
        var breadCategoryName = ""
        val criticalBreadProductMultipliers = mutableMapOf<Long?, Int>()

        productMenuService.getMenuCategories(basket.store, false).forEach { category: ProductCategory ->
            category.products.forEach { product: Product ->
                product.metaDataList.forEach { metaData: ProductMetaData ->
                    if (metaData.key.trim() == "criticalitemmultiplier.25999") {
                        // Rolls counted per unit of this product; 0 if the value isn't a number
                        criticalBreadProductMultipliers[product.productId] = metaData.value.toIntOrNull() ?: 0
                    } else if (metaData.key.trim() == "bread" && metaData.value == "true") {
                        breadProduct = parseBreadProduct(product)
                        breadCategoryName = category.name
                    }
                }
            }
        }

        return BreadMenuData(criticalBreadProductMultipliers, breadProduct!!, breadCategoryName)
    }

    /**
     * Starts from -1.0 prices and blank modifiers, then lets every modifier of every modifier
     * category overwrite them. For example, modifiers tagged bread=6 costing 3.5 and bread=12
     * costing 6.0 give prices of 3.5 and 6.0.
     */
    @Throws(Exception::class)
    private fun parseBreadProduct(breadProduct: Product): BreadProductData {
        val priceData = BreadProductData(
            breadProduct,
            -1.0,
            -1.0,
            ProductModifier(),
            ProductModifier()
        )

        productMenuService.getModifierCategories(breadProduct).forEach { pmc: ProductModifierCategory ->
            pmc.modifiers.forEach { modifier: ProductModifier ->
                applyModifierPrice(modifier, priceData)
            }
        }

        // Only a price still at a placeholder or otherwise negative fails, so a zero-cost modifier
        // is accepted; a product with only a six-roll modifier throws here.
        if (priceData.sixRollsPrice < 0 || priceData.twelveRollsPrice < 0) {
            throw Exception("Error parsing prices from bread product")
        }

        return priceData
    }

    /**
     * Only a modifier's first bread entry whose value is 6 or 12 counts. A later modifier with the
     * same value replaces the earlier price and modifier.
     */
    private fun applyModifierPrice(modifier: ProductModifier, priceData: BreadProductData) {
        // Grab bread modifier price based on meta data
        modifier.metaDataList.firstOrNull { metaData ->
            metaData.key.trim() == "bread" && (metaData.value == "6" || metaData.value == "12")
        }?.let { breadProductRollsMetadata ->
            if (breadProductRollsMetadata.value == "6") {
                priceData.sixRollsPrice = modifier.cost
                priceData.sixRollsModifier = modifier
            }
            else if (breadProductRollsMetadata.value == "12") {
                priceData.twelveRollsPrice = modifier.cost
                priceData.twelveRollsModifier = modifier
            }
        }
    }

    private fun onBasketUpdated(basket: Basket?) {
        if (basket != null) {
            refreshUpsellState(basket)
        } else {
            resetUpsellState()
        }
    }

    /**
     * Sets loading through value, so this must run on the main thread. The early exit clears
     * loading again because no coroutine will.
     */
    private fun addBreadToCart(quantity: Quantity) {
        loading.value = true
        // The coroutine works from this local copy. The later reads of the field can find it reset
        // to null, which gives an empty category name or skips the toast.
        val menuData = menuData ?: run {
            Logger.d("Cannot add bread rolls to cart, no menu data")
            loading.value = false
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            try {
                val bags = when (quantity) {
                    Quantity.Six -> menuData.breadProductData.sixRollsModifier
                    Quantity.Twelve -> menuData.breadProductData.twelveRollsModifier
                }

                // A single unit of the chosen modifier on a single bread product; the pack size
                // comes from the modifier itself.
                val selectedMod = ProductModifierSelected(bags, 1)

                checkoutService.addProductToBasket(menuData.breadProductData.product, 1, listOf(selectedMod), "")

                val product = AnalyticsProduct(
                    menuData.breadProductData.product.productName,
                    menuData.breadProductData.product.productId,
                    this@BreadUpsellViewModel.menuData?.breadCategoryName ?: "",
                    selectedMod.productModifier.name,
                    checkoutService.store.storeNumber,
                    selectedMod.productModifier.cost,
                    1
                )

                AnalyticsTracker.logAddToCart(
                    product = product,
                    promoCode = checkoutService.basket?.coupon?.couponCode,
                    promo = checkoutService.basket?.couponDiscount
                )

                // Logs the same product a second time as an upsell add, tagged with the flyout
                // name and a quantity code.
                AnalyticsTracker.logUpsellAddToCart(
                    "Bread Flyout",
                    listOf(
                        AnalyticsProduct(
                            menuData.breadProductData.product.productName,
                            menuData.breadProductData.product.productId,
                            this@BreadUpsellViewModel.menuData?.breadCategoryName ?: "",
                            selectedMod.productModifier.name,
                            checkoutService.store.storeNumber,
                            selectedMod.productModifier.cost,
                            1
                        )
                    ),
                    when (quantity) {
                        // The event records 1 for a six-roll pack and 2 for a twelve-roll pack,
                        // not the roll count.
                        Quantity.Six -> 1
                        Quantity.Twelve -> 2
                    }
                )

                this@BreadUpsellViewModel.menuData?.let {
                    addedToast.postValue(AddedToCartEvent(it.breadProductData.product.productName))
                }
            } catch (e: Exception) {
                Logger.e(e)
                errorEvent.postValue(ErrorEvent(e))
            } finally {
                // Runs in every outcome, so loading never stays true after an add.
                loading.postValue(false)
            }
        }
    }

    /**
     * Posts a count of zero with the flag set and no bread data. It does so only if a state was
     * published before, so observers that never received a state get none.
     */
    private fun resetUpsellState() {
        menuData = null
        if (upsellState.value != null) {
            upsellState.postValue(
                UpsellState(0, true, null)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }

    /**
     * Parses the menu off the main thread, but assigns menuData on Main. If parsing fails, the
     * error is logged and nothing is posted.
     */
    private fun refreshUpsellState(c: Basket) {
        // Load changes depending on coroutinescope dispatcher (in this case its Dispatchers.Default)
        viewModelScope.launch(Dispatchers.Default) {
            if (menuData == null) {
                try {
                    val breadData = extractBreadData(c)

                    // Switch to Dispatchers.Main to do main thread work
                    withContext(Dispatchers.Main) {
                        menuData = breadData
                    }
                } catch (e1: Exception) {
                    Logger.e(e1)
                    return@launch
                }
            }

            // Worked example: a product with multiplier 2 and quantity 3 adds 6, and the bread
            // product with quantity 2 and a twelve-roll choice adds 24, for a total of 30.
            var numTotalRollsInCart = 0

            // Reads the field again after the Main switch and stops if no data exists.
            val currentMenuData = menuData ?: return@launch

            currentMenuData.let {
                fetchBasketProducts().forEach { basketProduct: BasketProduct ->
                    it.criticalBreadProductMultipliers[basketProduct.productId]?.let { multiplier ->
                        numTotalRollsInCart += multiplier * basketProduct.quantity
                    }

                    if (basketProduct.productId == it.breadProductData.product.productId) {
                        // Adds 6 or 12 rolls per unit for each choice that matches a cached
                        // modifier id; other choices add nothing.
                        basketProduct.choices.forEach { choice ->
                            if (choice.optionId == it.breadProductData.sixRollsModifier.modifierId) {
                                numTotalRollsInCart += basketProduct.quantity * 6
                            }
                            else if (choice.optionId == it.breadProductData.twelveRollsModifier.modifierId) {
                                numTotalRollsInCart += basketProduct.quantity * 12
                            }
                        }
                    }
                }
            }
            // Update upsell state with new number of rolls in cart
            upsellState.postValue(
                UpsellState(
                    numTotalRollsInCart,
                    (upsellState.value?.numRollsInCart ?: 0) != numTotalRollsInCart,
                    currentMenuData.breadProductData
                )
            )
        }
    }

    /**
     * Reads the service's current basket rather than the one that triggered the refresh, and
     * returns an empty list when there is no basket.
     */
    private fun fetchBasketProducts(): List<BasketProduct> {
        val currentOrder = checkoutService.basket
        return currentOrder?.getAllBasketProducts() ?: listOf()
    }

    /**
     * Each getter exposes its MutableLiveData as read-only LiveData, so only this class can emit
     * values.
     */
    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Public entry point for the six-roll pack. Like addTwelveRolls, it relies on menuData from an
     * earlier non-null basket.
     */
    fun addSixRolls() {
        addBreadToCart(
            Quantity.Six
        )
    }

    fun addTwelveRolls() {
        addBreadToCart(
            Quantity.Twelve
        )
    }

    fun getAddedToast(): LiveData<AddedToCartEvent> {
        return addedToast
    }

    fun getErrorEvent(): LiveData<ErrorEvent> {
        return errorEvent
    }

    fun getUpsellState(): LiveData<UpsellState> {
        return upsellState
    }
}
