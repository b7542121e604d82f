/*
 * Turns past orders and saved favorites back into basket additions, applies single basket edits,
 * and publishes LiveData streams for suggestions, loading, results, item count and store message.
 * Each add path finds the product for a chain id in the current store's menu, rebuilds its
 * modifier tree by matching saved choice ids against menu modifiers, and fails the item when any
 * choice is left unmatched. Basket events from BasketManager's event bus, and each basket change
 * that doesn't throw, call loadSuggestions, which cancels any earlier suggestion job first. The
 * add and basket-change paths do their work on Dispatchers.IO and publish with postValue, setting
 * loadingLiveData true at the start and false in finally.
 */
package app.checkout.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import rx.subscriptions.CompositeSubscription

import app.analytics.AnalyticsEvents
import app.analytics.EventType
import app.basket.ui.BasketIntent
import app.checkout.order.getFilteredCategories
import app.checkout.order.getFirstSilverwareProduct
import app.checkout.order.getFirstZallaDorProduct
import app.checkout.order.getProductsWithoutSilverware
import app.checkout.order.hasFirstMetaTag
import app.checkout.order.hasSecondMetaTag
import app.checkout.order.hasThirdMetaTag
import app.checkout.order.trackAddToCart
import app.data.BasketManager
import app.data.MenuManager
import app.allevex.AddProductData
import app.model.common.DeliveryType
import app.sync.RemoteDataSource

import com.seltatix.DrabeLioCoreSDK.Models.AddBasketItemWrapper
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField
import com.seltatix.DrabeLioCoreSDK.Models.BasketError
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apiFavorite.models.FavoriteProductChoices
import com.seltatix.apiFavorite.models.FavoriteProductDetails
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.favorites.FavoriteNavigation
import com.seltatix.app.common.android.AddMethod

import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.CacheMode
import delivery.DeliveryMode2
import rx.schedulers.Schedulers
import zallador.ZallaDorData

/**
 * Keeps no basket of its own: every read goes through the BasketManager singleton, so two reads in
 * one coroutine, before and after an add, can see different baskets.
 */
class OrderAddViewModel(
    val productMenuService: MenuManager,
    private val walletRepository: RemoteDataSource
) : ViewModel() {
    /**
     * Read fresh from the BasketManager singleton on each access; it is null while no basket
     * exists, which is why most paths use basket?. and fall back to an empty list or 0.
     */
    val basket: Basket?
        get() = BasketManager.getInstance().basket

    /**
     * Holds the event-bus subscription made in init; onCleared clears it so the bus stops calling
     * onBasketUpdated once the ViewModel is gone.
     */
    private val disposables = CompositeSubscription()
    /**
     * Posted from background threads by loadSuggestions; suggestionsLiveDataPublic exposes this
     * same object as read-only LiveData.
     */
    val suggestionsLiveData = MutableLiveData<BasketData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Carries both outcomes of onBasketChange: BasketUpdate, BasketUpdateChanged and
     * BasketUpdateCleared on success, ErrorState and CodedError on failure.
     */
    val errorLiveData = MutableLiveData<Resource<Any>?>()
    private val favoriteItemsMutable = MutableLiveData<Resource<FavoriteNavigation>>()
    val favoriteItemsLiveData: LiveData<Resource<FavoriteNavigation>> = favoriteItemsMutable
    val suggestionsLiveDataPublic: LiveData<BasketData> get() = suggestionsLiveData
    /**
     * Recomputed from the current basket on each read, with silverware excluded; empty when there
     * is no basket.
     */
    val basketProducts get() = basket?.getProductsWithoutSilverware() ?: emptyList()
    /**
     * Starts as the empty string; because of distinctUntilChanged, observers of basketMessageLive
     * hear only when the text differs from the last value, not on every basket event.
     */
    private val basketMessageMutable = MutableLiveData("")
    val basketMessageLive: LiveData<String> = basketMessageMutable.distinctUntilChanged()
    val basketMessageLiveData get() = basketMessageLive
    val errorLiveDataPublic: LiveData<Resource<Any>?> get() = errorLiveData
    /**
     * Has no value until one of the add paths posts a count.
     */
    private val basketCountMutable = MutableLiveData<Int?>()
    val basketCountLive: LiveData<Int?> = basketCountMutable
    val basketCountLiveData get() = basketCountLive
    val hasBasket: Boolean
        get() = (basket != null)
    val loadingLiveDataPublic: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * The suggestion load in flight, kept only so that the next loadSuggestions call can cancel
     * it.
     */
    private var suggestionsJob: Job? = null

    /**
     * Subscribes at construction, so every basket sent on the bus reaches onBasketUpdated on an io
     * scheduler thread; this is why onBasketUpdated must use postValue.
     */
    init {
        val eventBus = BasketManager.getInstance().eventBus
        disposables.add(eventBus.observeOn(Schedulers.io()).subscribe {
            onBasketUpdated(it)
        })
    }

    /**
     * Builds ServiceWareData from the first menu category with hasSecondMetaTag and its first
     * product, paired with the basket's first silverware product; ZallaDorData comes the same way
     * from the first hasThirdMetaTag category. Either stays null when no such category exists or
     * its product list is empty, so a tagged category with no products yields null.
     */
    private fun loadSuggestions(basket: Basket) {
        // A newer basket's suggestions replace a load still running for an older one, which would
        // otherwise post after them (silverware unchecked and its quantity back at 0).
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch(Dispatchers.IO) {
            // The unchecked cast only checks the list itself; an element of another type would
            // fail only when a category is read.
            val menu = MenuManager.getInstance().getMenu(basket.store) as List<ProductCategory>
            var serviceWareData: ServiceWareData? = null
            var favouritesWareData: ZallaDorData? = null
            val recentBasketCategory = menu.firstOrNull { it.hasSecondMetaTag }
            val recentBasketItem = recentBasketCategory?.products?.firstOrNull()
            if (recentBasketCategory != null && recentBasketItem != null) {
                serviceWareData = ServiceWareData(recentBasketCategory, recentBasketItem, basket.getFirstSilverwareProduct())
            }
            val favouritesBasketCategory = menu.firstOrNull { it.hasThirdMetaTag }
            val favouritesBasketItem = favouritesBasketCategory?.products?.firstOrNull()
            if (favouritesBasketCategory != null && favouritesBasketItem != null) {
                favouritesWareData = ZallaDorData(favouritesBasketCategory, favouritesBasketItem, basket.getFirstZallaDorProduct())
            }
            // True when any basket product's id appears in a hasFirstMetaTag category.
            val hasBasketItem = basketContainsCategory(basket, menu)
            // Throws CancellationException when a newer call has cancelled this job, so a stale
            // result is never posted.
            ensureActive()
            suggestionsLiveData.postValue(BasketData(serviceWareData, favouritesWareData, hasBasketItem))
        }
    }

    /**
     * Searches every product of the basket's store menu for a matching chainProductId; null when
     * there is no basket, no store or no match, and callers then treat the order item as
     * unavailable.
     */
    private fun findProductByChainId(chainId: Long): Product? {
        val storeId = basket?.store ?: return null
        return (productMenuService.getProducts(storeId) as List<Product>).firstOrNull { it.chainProductId == chainId }
    }

    /**
     * Compares the given value against each product's productId in the filtered categories and
     * returns the name of the first category that holds it, or null; both callers use it only to
     * name categories for trackAddToCart.
     */
    private fun findCategoryNameForProduct(chainId: Long, store: Store): String? {
        val categories = productMenuService.getFilteredCategories(store, true)
        return categories.firstOrNull { category ->
            category.products.any { it.productId == chainId }
        }?.name
    }

    /**
     * Rebuilds the selected modifiers for a favorite. Each menu modifier whose modifierChainId is
     * in the choice map takes that choice's quantity and removes the entry, and modifiers with
     * children have their nested categories rebuilt from the same map, so a choice is used at most
     * once. A null choices list gives a null map and an empty result; a leftover choice or any
     * exception gives null.
     */
    private fun buildFavoriteModifiers(
        product: Product,
        favoriteProduct: FavoriteProductDetails
    ): List<ProductModifierSelected>? {
        try {
            // associateBy keeps the last choice for a repeated chainChoiceId, so duplicates
            // collapse into one entry with that last quantity.
            val choicesMap: MutableMap<Long, FavoriteProductChoices>? =
                favoriteProduct.choices?.associateBy { it.chainChoiceId }?.toMutableMap()
            val rootCategories =
                if (product.modifierCategories.isNullOrEmpty()) {
                    // When the product carries no modifier categories, they are fetched from the
                    // menu service through a bare Product that holds only the product id.
                    val ws = Product().apply { setProductId(product.productId) }
                    productMenuService.getProductModifiers(
                        ws,
                        CacheMode.OriginalData,
                        true
                    ) as List<ProductModifierCategory>
                } else {
                    product.modifierCategories.toList()
                }
            // The leftover check waits until the whole tree is walked, because nested choices are
            // removed only inside the recursive calls.
            return buildList {
                rootCategories.forEach { category ->
                    category.modifiers.forEach { modifier ->
                        choicesMap?.get(modifier.modifierChainId)?.let { choiceData ->
                            choicesMap.remove(modifier.modifierChainId)
                            if (modifier.hasChildren()) {
                                // Overwrites the modifier's categories in place on the object
                                // taken from the category list, leaving only the chosen
                                // sub-modifiers.
                                modifier.modifierCategories = modifier.modifierCategories
                                    .toFavoriteModifierCategories(choicesMap)
                                add(ProductModifierSelected(modifier, choiceData.quantity))
                            } else {
                                add(ProductModifierSelected(modifier, choiceData.quantity))
                            }
                        }
                    }
                }
            }.also {
                // Choices that matched no modifier mean the favorite can't be rebuilt
                if (choicesMap?.isNotEmpty() == true) {
                    // Non-local return out of buildFavoriteModifiers, so the built list is
                    // discarded.
                    return null
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            return null
        }
    }

    /**
     * Same matching as buildFavoriteModifiers, but for an order's choices, and the modifier tree
     * is always fetched from the menu service for productId. Example: choices 10 and 11, where 10
     * is a root modifier and 11 sits beneath it: 10 is removed at the root, 11 during the
     * recursive call, the map ends empty and the result holds the one root selection with 11
     * nested inside it.
     */
    private fun buildOrderModifiers(
        orderProduct: OrderProduct,
        productId: Long
    ): List<ProductModifierSelected>? {
        try {
            val ws = Product().apply { setProductId(productId) }
            val rootCategories = productMenuService.getProductModifiers(ws, CacheMode.OriginalData, true) as List<ProductModifierCategory>
            val result = mutableListOf<ProductModifierSelected>()
            val remainingChoices = orderProduct.choices.associateBy { it.chainChoiceId }.toMutableMap()
            rootCategories.forEach { category ->
                category.modifiers.forEach { modifier ->
                    remainingChoices[modifier.modifierChainId]?.let { choice ->
                        remainingChoices.remove(modifier.modifierChainId)
                        if (modifier.hasChildren()) {
                            modifier.modifierCategories = modifier.modifierCategories.toRecentModifierCategories(remainingChoices)
                            result.add(ProductModifierSelected(modifier, choice.quantity))
                        } else {
                            result.add(ProductModifierSelected(modifier, choice.quantity))
                        }
                    }
                }
            }
            // Unmatched choices are only tolerated when they are all "Fresh Baked Bread"
            if (remainingChoices.isEmpty() ||
                remainingChoices.all { it.value.name == "Fresh Baked Bread" }
            ) {
                return result
            }
            // At least one leftover choice has another name, so callers count this order product
            // as unavailable.
            return null
        } catch (e: Exception) {
            Logger.e(e)
            return null
        }
    }

    /**
     * Pairs the name shown in the ShowProductNames message with the chain id passed to trackAdd.
     */
    data class UnavailableProduct(
        val productName: String,
        val chainProductId: Long
    )

    /**
     * Gathers the ids of all products in hasFirstMetaTag categories into a hash set, then tests
     * each basket product against it; an empty menu or no tagged category gives false.
     */
    private fun basketContainsCategory(basket: Basket, menu: List<ProductCategory>): Boolean {
        val basketProductIds = menu.filter { it.hasFirstMetaTag }
            .flatMap { it.products }
            .map { it.productId }
            .toHashSet()
        return basket.products.any { basketProductIds.contains(it.productId) }
    }

    /**
     * Maps the cart source to its add method and analytics source and passes them to
     * trackAddToCart along with the basket's products from before the add, which each caller reads
     * first and passes in as previousProducts. Does nothing when there is no basket; a missing
     * category name becomes an empty string.
     */
    private fun openAddToBasket(source: CartSource, previousProducts: List<BasketProduct>){
        val (addMethod, addSource) = when (source) {
            CartSource.RECENTS ->
                        AddMethod.RECENTS to
                        AnalyticsEvents.AddSource.MENU_RECENTS

            CartSource.FAVORITES ->
                         AddMethod.FAVORITE_ORDER to
                        AnalyticsEvents.AddSource.MENU_FAVORITES
        }
        this.basket?.let { basket ->
            basket.trackAddToCart(addMethod, addSource, { l, store ->
                findCategoryNameForProduct(l, store) ?: ""
            }, priorItems = previousProducts)
        }
    }

    /**
     * The elvis return on a null name skips the log call entirely.
     */
    private fun logFavoriteItem(details: FavoriteProductDetails) {
        AnalyticsEvents.logBasketError(
            EventType.FAVORITE_ITEM,
            details.chainProductId,
            details.name ?: return
        )
    }

    /**
     * Picks the event by source and flag: RECENTS logs RECENT_ORDER_ITEM when success is true and
     * RECENT_ORDER_REORDER otherwise; FAVORITES logs FAVORITE_ORDER_ITEM or FAVORITE_ORDER_REORDER
     * in the same way.
     */
    private fun trackAdd(name: String, chainProductId: Long, source: CartSource, success: Boolean = false) {
        when (source) {
            CartSource.RECENTS -> AnalyticsEvents.logBasketError(
                if (success) EventType.RECENT_ORDER_ITEM else EventType.RECENT_ORDER_REORDER,
                chainProductId,
                name
            )

            CartSource.FAVORITES->AnalyticsEvents.logBasketError(
                if (success) EventType.FAVORITE_ORDER_ITEM else EventType.FAVORITE_ORDER_REORDER,
                chainProductId,
                name
            )
        }
    }

    /**
     * Recursive helper: for each modifier in these categories that has an entry in choices,
     * removes the entry and wraps the modifier and its quantity in a new ProductModifierCategory
     * holding that one selection. Categories with no match add nothing, so the result has one
     * category per matched modifier instead of mirroring the menu. Removing from the shared map
     * keeps a choice from matching twice and lets the top-level caller find leftovers.
     */
    private fun List<ProductModifierCategory>.toRecentModifierCategories(choices: MutableMap<Long, OrderChoice>): List<ProductModifierCategory> =
        mutableListOf<ProductModifierCategory>().apply {
            this@toRecentModifierCategories.forEach { category ->
                category.modifiers.forEach { modifier ->
                    choices[modifier.modifierChainId]?.let { choiceData ->
                        choices.remove(modifier.modifierChainId)
                        if (modifier.hasChildren()) {
                            ProductModifierCategory().let { productModifierCategory ->
                                productModifierCategory.selectedModifiers.add(
                                    ProductModifierSelected(modifier.apply {
                                        // Recurses before the loop moves on, taking nested choices
                                        // out of the same map.
                                        modifierCategories =
                                            modifierCategories.toRecentModifierCategories(choices)
                                    }, choiceData.quantity)
                                )
                                add(productModifierCategory)
                            }
                        } else {
                            ProductModifierCategory().let { productModifierCategory ->
                                productModifierCategory.selectedModifiers.add(
                                        ProductModifierSelected(modifier, choiceData.quantity)
                                )
                                add(productModifierCategory)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Same body as toRecentModifierCategories apart from the choice type, so any change to the
     * matching rules has to be made in both.
     */
    private fun List<ProductModifierCategory>.toFavoriteModifierCategories(choices: MutableMap<Long, FavoriteProductChoices>): List<ProductModifierCategory> =
        mutableListOf<ProductModifierCategory>().apply {
            this@toFavoriteModifierCategories.forEach { category ->
                category.modifiers.forEach { modifier ->
                    choices[modifier.modifierChainId]?.let { choiceData ->
                        choices.remove(modifier.modifierChainId)
                        if (modifier.hasChildren()) {
                            ProductModifierCategory().let { productModifierCategory ->
                                productModifierCategory.selectedModifiers.add(
                                    ProductModifierSelected(modifier.apply {
                                        modifierCategories =
                                            modifierCategories.toFavoriteModifierCategories(choices)
                                    }, choiceData.quantity)
                                )
                                add(productModifierCategory)
                            }
                        } else {
                            ProductModifierCategory().let { productModifierCategory ->
                                productModifierCategory.selectedModifiers.add(
                                    ProductModifierSelected(modifier, choiceData.quantity)
                                )
                                add(productModifierCategory)
                            }
                        }
                    }
                }
            }
        }

    /**
     * A null basket from the bus is ignored, leaving suggestions and message as they were;
     * otherwise suggestions reload and the store's message is posted, or the empty string when the
     * store or message is missing.
     */
    private fun onBasketUpdated(basket: Basket?) {
        if (basket != null) {
            loadSuggestions(basket)
            basketMessageMutable.postValue(basket.store?.customerFacingMessage ?: "")
        }
    }

    /**
     * Adds several order products in a single buildBasketSummary call. Products that can't be
     * resolved or whose modifiers can't be rebuilt are collected as UnavailableProduct and
     * skipped. Example: three products, one missing from the menu and one rejected by the server
     * as currently unavailable, post ShowProductNames with those two names.
     */
    fun addOrderProductsToBasket(orderProducts: List<OrderProduct>, addProductSource: CartSource) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)
            try {
                // Read before any add, so analytics receives the basket as it was.
                val previousProducts = basket?.products ?: emptyList()

                val unavailableProducts = mutableListOf<UnavailableProduct>()
                val productsToAdd = mutableListOf<AddBasketItemWrapper>()

                orderProducts.forEach { orderProduct ->
                    val product = findProductByChainId(orderProduct.chainProductId)
                    val wrapper = if (product != null) {
                        val modifiers = buildOrderModifiers(orderProduct, product.productId)
                        if (modifiers != null) {
                            // The source tag marks the basket item as coming from a saved or a
                            // recent product.
                            val src = when (addProductSource) {
                                CartSource.FAVORITES -> "user-saved-product"
                                CartSource.RECENTS -> "user-recent-product"
                            }
                            // A new Product with the order's chain id, name and total cost is
                            // sent; the menu product only supplies the productId used to rebuild
                            // modifiers.
                            val ws = Product().apply {
                                chainProductId = orderProduct.chainProductId
                                setFullName(orderProduct.name)
                                setCost(orderProduct.totalCost)
                                source = src
                            }
                            AddBasketItemWrapper(ws, modifiers, orderProduct.quantity)
                        } else {
                            unavailableProducts.add(
                                UnavailableProduct(orderProduct.name, orderProduct.chainProductId)
                            )
                            null
                        }
                    } else {
                        unavailableProducts.add(
                            UnavailableProduct(orderProduct.name, orderProduct.chainProductId)
                        )
                        null
                    }
                    wrapper?.let { productsToAdd.add(it) }
                }

                // Called even when every product failed locally, in which case the list is empty.
                val basketSummary =
                    BasketManager.getInstance().buildBasketSummary(productsToAdd, "", "")
                // Products the server rejected as unavailable are reported like the ones not found locally
                val unavailableProductErrors =
                    basketSummary.errors.filterIsInstance<BasketError>().filter { it.message.contains("currently unavailable") }
                // find takes the first wrapper with the error's chain id to get a name; errors
                // whose id matches no wrapper are dropped by mapNotNull.
                val additionalUnavailable = unavailableProductErrors.mapNotNull { error ->
                    productsToAdd.find { it.product.chainProductId == error.chainProductId }?.product?.let {
                        UnavailableProduct(it.name.orEmpty(), it.chainProductId)
                    }
                }
                unavailableProducts.addAll(additionalUnavailable)

                // Counted from the live basket after the summary call, with silverware excluded; 0
                // when there is no basket.
                val totalItemCount = basket?.getProductsWithoutSilverware()?.map { it.quantity }?.sum() ?: 0
                basketCountMutable.postValue(totalItemCount)

                if (unavailableProducts.isNotEmpty()) {
                    // distinct() lists a name once even when several items with that name failed.
                    favoriteItemsMutable.postValue(FavoriteNavigation.ShowProductNames(
                        unavailableProducts.map { it.productName }.distinct()
                    ).toState())
                } else {
                    // Empty means every requested product went in without a reported failure.
                    favoriteItemsMutable.postValue(Resource(FavoriteNavigation.Empty))
                }
                // Analytics for the batch runs even when some products failed.
                openAddToBasket(addProductSource, previousProducts)
                unavailableProducts.forEach { product ->
                    trackAdd(product.productName, product.chainProductId, addProductSource)
                }
            } catch (e: Exception) {
                // On any exception the whole batch is reported as failed: every requested name is
                // shown and every product is tracked.
                Logger.e(e)
                favoriteItemsMutable.postValue(FavoriteNavigation.ShowProductNames(
                    orderProducts.map { it.name }.distinct()
                ).toState())
                orderProducts.forEach { orderProduct ->
                    trackAdd(orderProduct.name, orderProduct.chainProductId, addProductSource)
                }
            } finally {
                // Clears loading on every exit from the try block.
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Single-item variant that adds through addProductBatch. On success the posted count is the
     * count before the add plus the order quantity, not a fresh read of the basket: 4 items before
     * and a quantity of 2 posts 6.
     */
    fun addOrderProductToBasket(orderProduct: OrderProduct, addProductSource: CartSource) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)
            try {
                val product = findProductByChainId(orderProduct.chainProductId)
                if (product != null) {
                    val previousCount = basket?.getProductsWithoutSilverware()?.sumOf { it.quantity } ?: 0
                    val previousProducts = basket?.products ?: emptyList()
                    val productModifiers = buildOrderModifiers(orderProduct, product.productId)
                    if (productModifiers != null) {
                        val src = when (addProductSource) {
                            CartSource.FAVORITES -> "user-saved-product"
                            CartSource.RECENTS -> "user-recent-product"
                        }
                        // Unlike the batch path, the Product sent carries only the chain id and
                        // source, with no name or cost.
                        val ws = Product().apply {
                            chainProductId = orderProduct.chainProductId
                            source = src
                        }
                        BasketManager.getInstance().addProductBatch(
                            ws,
                            orderProduct.quantity,
                            productModifiers,
                            "",
                            ""
                        )
                        openAddToBasket(addProductSource, previousProducts)
                        basketCountMutable.postValue(previousCount + orderProduct.quantity)
                        favoriteItemsMutable.postValue(Resource(FavoriteNavigation.ProductAdded(
                            AddProductData(orderProduct.name, orderProduct.quantity)
                        )))
                    } else {
                        // Modifiers could not be rebuilt, because a choice was left over or
                        // buildOrderModifiers caught an exception.
                        favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                        trackAdd(orderProduct.name, orderProduct.chainProductId, addProductSource, true)
                    }
                } else {
                    // No product with this chain id in the store menu, or no basket or store to
                    // search.
                    favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                    trackAdd(orderProduct.name, orderProduct.chainProductId, addProductSource, true)
                }
            } catch (e: Exception) {
                Logger.e(e)
                favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                trackAdd(orderProduct.name, orderProduct.chainProductId, addProductSource, true)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Adds a saved favorite: searches the filtered categories of the current basket's store for
     * its chain id, rebuilds modifiers from its choices, and adds through addProductBatch tagged
     * as a saved product. Success posts ProductAdded and the count from before the add plus the
     * favorite's quantity; a missing product, unbuildable modifiers or an exception each post
     * Failure and log the favorite.
     */
    fun addFavoriteToBasket(favoriteProduct: SavedProduct) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingLiveData.postValue(true)
            try {
                val favProduct = favoriteProduct.product
                val allProducts = mutableListOf<Product>()
                // Searches getFilteredCategories, whereas the order paths use getProducts through
                // findProductByChainId.
                productMenuService.getFilteredCategories(BasketManager.getInstance().basket.store, true).forEach {
                    allProducts.addAll(it.products)
                }
                allProducts.firstOrNull { it.chainProductId == favProduct.chainProductId }
                    ?.let { product ->
                        val previousCount = BasketManager.getInstance().basket.getProductsWithoutSilverware().sumOf { it.quantity }
                        val previousProducts = BasketManager.getInstance().basket.products
                        buildFavoriteModifiers(product, favProduct)?.let { productModifiers ->
                            BasketManager.getInstance().addProductBatch(
                                Product().apply {
                                    chainProductId = favProduct.chainProductId
                                    source = "user-saved-product"
                                },
                                favProduct.quantity,
                                productModifiers,
                                "",
                                ""
                            )
                            // Tracked directly with FAVORITES_ITEM instead of going through
                            // openAddToBasket; a null category name is passed through unchanged
                            // here.
                            this@OrderAddViewModel.basket?.trackAddToCart(
                                AddMethod.FAVORITES_ITEM,
                                AnalyticsEvents.AddSource.MENU_FAVORITES, { l, store ->
                                    findCategoryNameForProduct(l, store)
                                }, priorItems = previousProducts
                            )
                            basketCountMutable.postValue(previousCount + favProduct.quantity)
                            favoriteItemsMutable.postValue(Resource(FavoriteNavigation.ProductAdded(
                                AddProductData(
                                    favProduct.name ?: "",
                                    favProduct.quantity
                                )
                            )))
                        } ?: run {
                            // Modifiers could not be rebuilt from the favorite's choices.
                            favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                            logFavoriteItem(favProduct)
                        }
                    } ?: run {
                    // No product with the favorite's chain id in the filtered categories.
                    favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                    logFavoriteItem(favProduct)
                }
            } catch (e: Exception) {
                Logger.e(e)
                favoriteItemsMutable.postValue(FavoriteNavigation.Failure.toState())
                // Reads favoriteProduct.product again because favProduct is declared inside the
                // try block.
                logFavoriteItem(favoriteProduct.product)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Applies one basket action through BasketManager on Dispatchers.IO, posts a result to
     * errorLiveData, then reloads suggestions for the updated basket. Any Throwable from the
     * action or the reload, including the IllegalStateException for an unhandled action, is posted
     * as ErrorState; ApplyDiscount failures are caught earlier and posted as CodedError with the
     * code.
     */
    fun onBasketChange(basketChange: BasketIntent) {
        viewModelScope.launch {
            try {
                // Posted from the main dispatcher before the switch to IO.
                loadingLiveData.postValue(true)
                withContext(Dispatchers.IO) {
                    when (basketChange) {
                        is BasketAction.Add -> {
                            // Adds a single unit with no modifiers.
                            BasketManager.getInstance().addProduct(basketChange.product, 1, emptyList<Any>(), "")
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.Remove -> {
                            BasketManager.getInstance().removeProducts(listOf(basketChange.basketProduct))
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.UpdateQuantity -> {
                            BasketManager.getInstance().changeProductQuantity(
                                basketChange.basketProduct,
                                basketChange.quantity
                            )
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.ChangeHandoffMode -> {
                            // PICKUP switches to Elvetro, and every other delivery type switches
                            // to Pickup.
                            BasketManager.getInstance().applyFulfillment(
                                when (basketChange.currentDeliveryMode) {
                                    DeliveryType.PICKUP -> DeliveryMode2.Elvetro
                                    DeliveryType.DISPATCH, DeliveryType.DELIVERY -> DeliveryMode2.Pickup
                                    else -> DeliveryMode2.Pickup
                                }
                            )
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.VehicleInfo -> {
                            // Only custom fields labelled Model or Color go into the list, and
                            // their values are set in place on the basket's own field objects.
                            // Without a basket nothing is sent, but BasketUpdate is still posted.
                            basket?.apply {
                                val customFields = mutableListOf<BasketCustomField>()
                                this.customFields.forEach {
                                    when (it.label) {
                                        "Model" -> customFields.add(it.apply {
                                            value = basketChange.model
                                        })

                                        "Color" -> customFields.add(it.apply {
                                            value = basketChange.color
                                        })
                                    }
                                }
                                BasketManager.getInstance().applyDiscounts(customFields)
                                // The basket is refreshed only when the action asks for
                                // validation.
                                if (basketChange.withValidate) {
                                    BasketManager.getInstance().refreshBasket()
                                }
                            }
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.SetTipPercentage -> {
                            // Inside run, basket resolves to BasketManager's own property, and the
                            // tip amount is computed from the percentage by that basket.
                            BasketManager.getInstance().run { setTipAmount(basket.calculateTip(basketChange.tipPercentage)) }
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.SetTipExact -> {
                            // An exact tip is applied as a service charge.
                            BasketManager.getInstance().setServiceCharge(basketChange.tipExact)
                            errorLiveData.postValue(Resource(BasketUpdate()))
                        }

                        is BasketAction.ApplyDiscount -> {
                            try {
                                BasketManager.getInstance().applyPromoCode(basketChange.code)
                                // The success result carries the code, so observers can tell which
                                // code was applied.
                                errorLiveData.postValue(Resource(BasketUpdateChanged(basketChange.code)))
                            } catch (e: Exception) {
                                errorLiveData.postValue(Resource(CodedError(basketChange.code, e)))
                            }
                        }

                        // Calls removeCoupons and removes no products, then posts
                        // BasketUpdateCleared.
                        BasketAction.ClearBasket -> {
                            BasketManager.getInstance().removeCoupons()
                            errorLiveData.postValue(Resource(BasketUpdateCleared))
                        }

                        else -> throw IllegalStateException("Unknown action = $basketChange.action")
                    }
                    // Runs inside the IO block after every handled action, so an action that
                    // throws skips the reload.
                    basket?.let(this@OrderAddViewModel::loadSuggestions)
                }
            } catch (throwable: Throwable) {
                // Catches Throwable, so errors as well as exceptions are posted as ErrorState.
                errorLiveData.postValue(Resource(ErrorState(throwable)))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Clears the bus subscription; the ViewModel cancels coroutines in viewModelScope on its own.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object
}
