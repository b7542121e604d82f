/*
 * Connects the shared checkout basket to the screen through LiveData. It mirrors basket emissions
 * into offer state and a store message, re-adds products from past orders or saved favorites after
 * rebuilding their modifier choices against the current menu, and applies item-level basket edits.
 * A basket observable subscribed in init drives onBasketLoaded, which hands off to
 * loadBasketState. The add paths resolve products in the menu and rebuild modifiers before calling
 * CheckoutService, then post an item count, a favorite-state result and analytics events. All
 * outputs are set with postValue because the work runs on IO threads, and isLoading brackets every
 * add and change operation.
 */
package com.seltatix.apps.stock.views.order.checkout

import actions.BasketChange
import analytics.BasketUpdater
import analytics.ProductEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.DrabeLioCoreSDK.Models.ProductRequest
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apiFavorite.models.FavoriteProductChoices
import com.seltatix.apiFavorite.models.FavoriteProductDetails
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.views.order.basket.BasketItemChange
import com.seltatix.apps.stock.views.order.favorites.FavoriteState
import common.Resource
import delivery.DeliveryModes
import extensions.countedProducts
import extensions.displayedProducts
import extensions.featuredBasketProduct
import extensions.isFeaturedCategory
import extensions.isOptionalCategory
import extensions.isTrackedCategory
import extensions.menuSections
import extensions.optionalBasketProduct
import extensions.trackProductsAdded
import items.FavoriteItemAdded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import offers.OptionalCategoryOffer
import ordering.HandoffMode
import ordering.OrderDataSource
import rx.schedulers.Schedulers
import services.CheckoutService
import services.ProductMenuService
import subscriptions.SubscriptionHolder
import wallet.WalletRepository

/**
 * Menu lookups use the injected productMenuService, but loadBasketState reads categories from
 * ProductMenuService.getInstance() instead.
 */
class BasketViewModel(
    val productMenuService: ProductMenuService,
    private val walletRepository: WalletRepository,
) : ViewModel() {
    companion object {}

    /**
     * Holds the basket subscription made in init so that onCleared can clear it. Without it,
     * basket emissions would keep calling into this object after it is cleared.
     */
    private val compositeDisposable = SubscriptionHolder()

    /**
     * Latest offer snapshot. loadBasketState posts it after each non-null basket emission and
     * after each change applied by applyBasketChange.
     */
    private val basketState: MutableLiveData<BasketState> =
        MutableLiveData()
    /**
     * Read-only alias of favoriteState, the same stream that favoriteStateLive exposes.
     */
    val getAddedProduct: LiveData<Resource<FavoriteState>>
        get() = favoriteStateLive

    /**
     * True while an add or change coroutine is running. Every such path resets it in a finally
     * block, so failures and early returns also clear it.
     */
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Receives the results of onBasketChange: BasketUpdated, BasketItemRemoved,
     * BasketItemRemoveError, BasketCleared or BasketChangeFailed.
     */
    private val argsState: MutableLiveData<Resource<ArgUnwrapper>> = MutableLiveData()
    /**
     * Outcome of re-adding products. Possible values are Added, Loaded with the names that could
     * not be added, Empty, or Unavailable. Some are wrapped with toEvent() or event(), others
     * directly in Resource.
     */
    private val favoriteState: MutableLiveData<Resource<FavoriteState>> =
        MutableLiveData()

    private val favoriteStateLive: LiveData<Resource<FavoriteState>> = favoriteState

    /**
     * Item count posted after an add. Each path computes it in its own way, as described at those
     * methods.
     */
    private val itemCount = MutableLiveData<Int>()
    private val itemCountLive: LiveData<Int> = itemCount
    /**
     * Starts as "". The distinctUntilChanged view below re-emits only when the text really
     * changes, so repeated baskets from the same store do not notify observers again.
     */
    private val message = MutableLiveData("")
    private val messageLive = message.distinctUntilChanged()

    /**
     * subscribeOn(Schedulers.io()) runs onBasketLoaded off the main thread, which is why
     * everything downstream uses postValue rather than setValue.
     */
    init {
        val basketObservable =
            CheckoutService
                .getInstance()
                .observeBasket()
                .subscribeOn(Schedulers.io())
        compositeDisposable.add(basketObservable.subscribe { basket -> onBasketLoaded(basket) })
    }

    /**
     * A null basket is ignored: neither the offer state nor the message is updated, so observers
     * keep the previous values. A store with no customer-facing message posts "".
     */
    private fun onBasketLoaded(basket: Basket?) =
        basket?.let {
            loadBasketState(basket)
            message.postValue(basket.store?.customerFacingMessage ?: "")
        }

    /**
     * Loads the store's categories on Dispatchers.IO. It derives the featured offer, the optional
     * offer and the tracked-product flag from the same category list, then posts them together as
     * one BasketState.
     */
    private fun loadBasketState(basket: Basket) =
        viewModelScope.launch(Dispatchers.IO) {
            val categories =
                ProductMenuService.getInstance().categories(
                    basket.store,
                )
            val firstCategory = firstCategoryFor(basket, categories)
            val optionalCategory = optionalCategoryFor(basket, categories)
            val hasMatchingProducts = hasMatchingProducts(basket, categories)
            basketState.postValue(
                BasketState(
                    firstCategory,
                    optionalCategory,
                    hasMatchingProducts,
                ),
            )
        }

    /**
     * Takes the first featured category and that category's first product. It returns null when no
     * category is featured or the featured one has no products. For example, categories [A
     * optional, B featured with products p1 and p2] give FeaturedCategoryOffer(B, p1,
     * basket.featuredBasketProduct()), and the third value may be null.
     */
    private fun firstCategoryFor(
        basket: Basket,
        categories: List<ProductCategory>,
    ): FeaturedCategoryOffer? {
        val firstCategory = categories.firstOrNull { category -> category.isFeaturedCategory() }
        val product = firstCategory?.products?.firstOrNull()
        val category = basket.featuredBasketProduct()
        return if (firstCategory == null || product == null) null else FeaturedCategoryOffer(firstCategory, product, category)
    }

    /**
     * Same selection rule as firstCategoryFor, using optional categories and
     * basket.optionalBasketProduct() for the third value.
     */
    private fun optionalCategoryFor(
        basket: Basket,
        categories: List<ProductCategory>,
    ): OptionalCategoryOffer? {
        val firstCategory = categories.firstOrNull { category -> category.isOptionalCategory() }
        val product = firstCategory?.products?.firstOrNull()
        val category = basket.optionalBasketProduct()
        return if (firstCategory == null || product == null) null else OptionalCategoryOffer(firstCategory, product, category)
    }

    /**
     * Collects the productIds of all tracked categories into a set, then checks whether any basket
     * line uses one of them. With no tracked categories, or an empty basket, the result is false.
     */
    private fun hasMatchingProducts(
        basket: Basket,
        categories: List<ProductCategory>,
    ): Boolean {
        val ids =
            categories
                .filter { it.isTrackedCategory() }
                .flatMap { it.products }
                .map { it.productId }
                .toSet()
        return basket.products.any { it.productId in ids }
    }

    /**
     * Returns null when there is no basket or the basket has no store. Otherwise it matches on
     * chainProductId across every product of that store, and the first match wins.
     */
    private fun findProductInMenu(productChainId: Long): Product? {
        val order = currentBasket() ?: return null
        val store = order.store ?: return null

        return productMenuService
            .allProducts(store)
            .firstOrNull { it.chainProductId == productChainId }
    }

    /**
     * Returns the name of the first menu section, requested with the flag true, that contains a
     * product with this productId. It serves as the name resolver passed to trackProductsAdded.
     */
    private fun findMenuItemName(
        productId: Long,
        store: Store,
    ): String? =
        productMenuService
            .menuSections(store, true)
            .firstOrNull { it.products.any { item -> item.getProductId() == productId } }
            ?.name

    /**
     * Rebuilds modifier selections from a saved favorite. The favorite's choices are keyed by
     * chainChoiceId. Each menu modifier whose modifierChainId matches a key consumes that choice,
     * and nested modifiers draw from the same map through favoriteCategories. A list is returned
     * only when every choice was consumed; leftover choices mean some options cannot be matched,
     * so the result is null.
     */
    private fun selectedModifiersFromFavorite(
        selectedProduct: Product,
        product: FavoriteProductDetails,
    ): List<ProductModifierSelected>? =
        try {
            val choices =
                product
                    .choices
                    ?.associateBy { it.chainChoiceId }
                    ?.toMutableMap()

            // Uses the menu product's own modifier categories when present. If they are null or
            // empty, it fetches them from the service with a blank Product that carries only the
            // productId.
            val modifierCategories =
                selectedProduct.modifierCategories
                    ?.takeIf { it.isNotEmpty() }
                    ?.toList()
                    ?: run {
                        val productTemplate = Product()
                        productTemplate.setProductId(selectedProduct.getProductId())
                        productMenuService.modifierCategories(
                            productTemplate,
                            OrderDataSource.OriginalData,
                            true,
                        )
                    }

            val selectedModifiers =
                modifierCategories
                    .flatMap { it.modifiers }
                    .mapNotNull { modifier ->
                        val choiceMap = choices ?: return@mapNotNull null
                        val choice = choiceMap[modifier.modifierChainId] ?: return@mapNotNull null
                        // The choice is removed before recursing, so the same id cannot be matched
                        // again among the children, and anything still in the map at the end
                        // counts as unmatched.
                        choiceMap.remove(modifier.modifierChainId)
                        if (modifier.hasChildren()) {
                            // Replaces this modifier's child categories in place with only the
                            // matched sub-selections built from the remaining choices.
                            modifier.modifierCategories = favoriteCategories(modifier.modifierCategories, choiceMap)
                        }
                        ProductModifierSelected(modifier, choice.quantity)
                    }

            // Example: choices {10, 11, 12}, top-level modifiers 10 (whose children include 12)
            // and 20. Choices 10 and 12 are consumed, 11 is left over, and the result is null.
            if (choices.isNullOrEmpty()) selectedModifiers else null
        } catch (e: Exception) {
            Logger.e(e)
            null
        }

    /**
     * Rebuilds modifier selections for a past order line. Modifier categories are always fetched
     * from the service for the current menu product id, and matching follows the same
     * consume-and-recurse rule as selectedModifiersFromFavorite, using orderCategories.
     */
    private fun selectedModifiersFromOrder(
        product: OrderProduct,
        currentMenuProductId: Long,
    ): List<ProductModifierSelected>? =
        try {
            val productTemplate = Product()
            productTemplate.setProductId(currentMenuProductId)
            val modifierCategories =
                productMenuService.modifierCategories(
                    productTemplate,
                    OrderDataSource.OriginalData,
                    true,
                )
            // Keyed by chainChoiceId. If two choices share an id, only the last one remains, so it
            // is matched at most once.
            val choices = product.choices.associateBy { it.chainChoiceId }.toMutableMap()

            val selectedModifiers =
                modifierCategories
                    .flatMap { it.modifiers }
                    .mapNotNull { modifier ->
                        val choice = choices[modifier.modifierChainId] ?: return@mapNotNull null
                        choices.remove(modifier.modifierChainId)
                        if (modifier.hasChildren()) {
                            modifier.modifierCategories =
                                orderCategories(
                                    modifier.modifierCategories,
                                    choices,
                                )
                        }
                        ProductModifierSelected(modifier, choice.quantity)
                    }
            // Choices left unmatched are tolerated only when they are all bread choices
            if (choices.isNotEmpty()) {
                // Example: leftovers {5: "Fresh Baked Bread"} keep the selection, while leftovers
                // {5: "Fresh Baked Bread", 6: any other name} return null.
                if (choices.values.all { it.name == "Fresh Baked Bread" }) selectedModifiers else null
            } else {
                selectedModifiers
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }

    /**
     * For each modifier with a pending choice, it removes the choice, rebuilds the modifier's
     * children first, and then wraps the modifier in a new category holding just that one
     * selection. As a result, two chosen modifiers from the same source category come back as two
     * separate categories. Modifiers without a choice are dropped, and an empty input returns an
     * empty list.
     */
    private fun orderCategories(
        modifierCategoriesList: List<ProductModifierCategory>,
        selectedChoicesMap: MutableMap<Long, OrderChoice>,
    ): List<ProductModifierCategory> {
        val orders = mutableListOf<ProductModifierCategory>()
        modifierCategoriesList.forEach { modifierCategory ->
            modifierCategory.modifiers.forEach { modifier ->
                selectedChoicesMap[modifier.modifierChainId]?.let { choice ->
                    selectedChoicesMap.remove(modifier.modifierChainId)
                    val category = ProductModifierCategory()
                    if (modifier.hasChildren()) {
                        modifier.modifierCategories = orderCategories(modifier.modifierCategories, selectedChoicesMap)
                        category.selectedModifiers.add(ProductModifierSelected(modifier, choice.quantity))
                        orders.add(category)
                    } else {
                        category.selectedModifiers.add(ProductModifierSelected(modifier, choice.quantity))
                        orders.add(category)
                    }
                }
            }
        }
        return orders
    }

    /**
     * Same walk as orderCategories, but over choices taken from a saved favorite.
     */
    private fun favoriteCategories(
        modifierCategoriesList: List<ProductModifierCategory>,
        selectedChoicesMap: MutableMap<Long, FavoriteProductChoices>,
    ): List<ProductModifierCategory> {
        val orders = mutableListOf<ProductModifierCategory>()
        modifierCategoriesList.forEach { modifierCategory ->
            modifierCategory.modifiers.forEach { modifier ->
                selectedChoicesMap[modifier.modifierChainId]?.let { choice ->
                    selectedChoicesMap.remove(modifier.modifierChainId)
                    val category = ProductModifierCategory()
                    if (modifier.hasChildren()) {
                        modifier.modifierCategories = favoriteCategories(modifier.modifierCategories, selectedChoicesMap)
                        category.selectedModifiers.add(ProductModifierSelected(modifier, choice.quantity))
                        orders.add(category)
                    } else {
                        category.selectedModifiers.add(ProductModifierSelected(modifier, choice.quantity))
                        orders.add(category)
                    }
                }
            }
        }
        return orders
    }

    /**
     * Read fresh from the CheckoutService singleton on every call. Two reads around an add can
     * therefore return different baskets.
     */
    fun currentBasket(): Basket? = CheckoutService.getInstance().currentBasket()

    /**
     * Re-adds a whole past or saved order. Each line becomes a ProductRequest, or is recorded as
     * unavailable when it is missing from the menu or its modifiers cannot be rebuilt. All
     * requests go to addProducts in one batch. The method then posts the count and the favorite
     * state, tracks what was added, and reports every unavailable line.
     */
    fun updateOrderProducts(
        orderProducts: List<OrderProduct>,
        addProductSource: AddProductSource,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                // This snapshot is taken before adding so trackProductsAdded can tell which basket
                // lines are new. Taken after the add, it would already contain them.
                val priorBasketItems = currentBasket()?.products ?: emptyList()
                val unavailableProducts = mutableListOf<BasketItemUpdate>()
                val availableProducts =
                    orderProducts
                        .map { product ->
                            val menuProduct = findProductInMenu(product.chainProductId)
                            if (menuProduct == null) {
                                unavailableProducts.add(BasketItemUpdate(product.getName(), product.chainProductId))
                                return@map null
                            }

                            val modifiers = selectedModifiersFromOrder(product, menuProduct.getProductId())
                            if (modifiers == null) {
                                unavailableProducts.add(BasketItemUpdate(product.getName(), product.chainProductId))
                                return@map null
                            }
                            // Carries the chain id, name, cost and a source tag chosen from
                            // addProductSource. The request uses the rebuilt modifiers and the
                            // quantity from the original order.
                            Product()
                                .apply {
                                    setChainProductId(product.chainProductId)
                                    setFullName(product.getName())
                                    setCost(product.totalCost)
                                    setSource(
                                        when (addProductSource) {
                                            AddProductSource.RECENTS -> "user-recent-product"
                                            AddProductSource.FAVORITES -> "user-saved-product"
                                        },
                                    )
                                }.let { ProductRequest(it, modifiers, product.quantity) }
                        }.filterNotNull()
                val validationResult =
                    CheckoutService
                        .getInstance()
                        .addProducts(
                            availableProducts,
                            "",
                            "",
                        ).responses
                // Responses whose message contains "currently unavailable" are traced back to the
                // requested product by chainProductId, and the first request with that id supplies
                // the name. Responses with no matching request are dropped.
                unavailableProducts.addAll(
                    validationResult
                        .filter { "currently unavailable" in it.message }
                        .mapNotNull { billItemResult ->
                            availableProducts
                                .firstOrNull { it.product.getChainProductId() == billItemResult.chainProductId }
                                ?.product
                                ?.let { BasketItemUpdate(it.name, it.getChainProductId()) }
                        },
                )

                // Read from the basket after the batch add. For example, counted quantities 2 and
                // 1 give 3, and no basket gives 0.
                val updatedItemsCount =
                    CheckoutService
                        .getInstance()
                        .currentBasket()
                        ?.countedProducts()
                        ?.map { it.quantity }
                        ?.sum() ?: 0

                itemCount.postValue(updatedItemsCount)

                if (unavailableProducts.isNotEmpty()) {
                    // Names are deduplicated, so ["Latte", "Latte", "Tea"] becomes ["Latte",
                    // "Tea"].
                    favoriteState.postValue(
                        FavoriteState.Loaded(unavailableProducts.map { it.productName() }.toSet().toList()).toEvent(),
                    )
                } else {
                    favoriteState.postValue(Resource(FavoriteState.Empty))
                }
                // Tracking happens after the favorite state is posted. Each unavailable line is
                // then reported with isSingleItem false, which selects the REORDER events.
                updateBasketFromSource(addProductSource, priorBasketItems)
                unavailableProducts.forEach {
                    addProductToBasket(
                        productName = it.productName(),
                        addProductSource = addProductSource,
                        isSingleItem = false,
                        chainProductId = it.chainProductId(),
                    )
                }
            } catch (exception: Exception) {
                Logger.e(exception)
                // On any failure, every requested line is reported as unavailable, whether or not
                // some of them had already been added.
                val unavailableProducts = orderProducts.map { it.getName() }.toSet().toList()
                favoriteState.postValue(FavoriteState.Loaded(unavailableProducts).toEvent())
                orderProducts.forEach {
                    addProductToBasket(
                        productName = it.getName(),
                        addProductSource = addProductSource,
                        isSingleItem = false,
                        chainProductId = it.chainProductId,
                    )
                }
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Re-adds one order line. A line missing from the menu, modifiers that cannot be rebuilt, or a
     * thrown exception all post Unavailable and report the line. Otherwise the product is added,
     * tracked, and reported as Added.
     */
    fun addOrderProduct(
        orderProduct: OrderProduct,
        addProductSource: AddProductSource,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                val productChainId = orderProduct.chainProductId
                val product = findProductInMenu(productChainId)
                if (product == null) {
                    favoriteState.postValue(FavoriteState.Unavailable.event())
                    addProductToBasket(
                        productName = orderProduct.getName(),
                        addProductSource = addProductSource,
                        isSingleItem = true,
                        chainProductId = productChainId,
                    )
                    // Returning from launch still runs the finally block, so isLoading goes back
                    // to false.
                    return@launch
                }

                // The count is taken before the add and posted as this value plus
                // orderProduct.quantity. For example, a basket of 3 plus a quantity of 2 posts 5
                // without re-reading the basket.
                val updatedItemsCount = currentBasket()?.products?.sumOf { it.quantity } ?: 0

                val priorBasketItems = currentBasket()?.products ?: emptyList()
                val modifiers = selectedModifiersFromOrder(orderProduct, product.getProductId())
                if (modifiers == null) {
                    favoriteState.postValue(FavoriteState.Unavailable.event())
                    addProductToBasket(
                        productName = orderProduct.getName(),
                        addProductSource = addProductSource,
                        isSingleItem = true,
                        chainProductId = productChainId,
                    )
                } else {
                    Product()
                        .apply {
                            setChainProductId(productChainId)
                            setSource(
                                when (addProductSource) {
                                    AddProductSource.RECENTS -> "user-recent-product"
                                    AddProductSource.FAVORITES -> "user-saved-product"
                                },
                            )
                        }.let { CheckoutService.getInstance().addProduct(it, orderProduct.quantity, modifiers, "", "") }
                    updateBasketFromSource(addProductSource, priorBasketItems)
                    itemCount.postValue(updatedItemsCount + orderProduct.quantity)
                    favoriteState.postValue(
                        Resource(
                            FavoriteState.Added(
                                FavoriteItemAdded(
                                    orderProduct.getName(),
                                    orderProduct.quantity,
                                ),
                            ),
                        ),
                    )
                }
            } catch (exception: Exception) {
                Logger.e(exception)
                favoriteState.postValue(FavoriteState.Unavailable.event())
                addProductToBasket(
                    productName = orderProduct.getName(),
                    addProductSource = addProductSource,
                    isSingleItem = true,
                    chainProductId = orderProduct.chainProductId,
                )
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Re-adds one saved favorite. The product is looked up across all menu sections of the current
     * store by chainProductId. A missing basket or store makes the !! throw, which is caught and
     * handled the same way as an unavailable product.
     */
    fun addSavedProduct(favoriteProduct: SavedProduct) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                val favoriteProductDetails = favoriteProduct.details
                val menuProduct =
                    productMenuService
                        .menuSections(CheckoutService.getInstance().currentBasket()!!.store!!, true)
                        .flatMap { it.products }
                        .firstOrNull { it.getChainProductId() == favoriteProductDetails.chainProductId }

                if (menuProduct == null) {
                    favoriteState.postValue(FavoriteState.Unavailable.event())
                    addUnavailableFavorite(favoriteProductDetails)
                    return@launch
                }

                val updatedItemsCount = CheckoutService.getInstance().currentBasket()!!.products.sumOf { it.quantity }
                val priorBasketItems = CheckoutService.getInstance().currentBasket()!!.products
                // Null covers both choices that cannot be matched and exceptions inside
                // selectedModifiersFromFavorite. Both cases take the unavailable path.
                val modifiers = selectedModifiersFromFavorite(menuProduct, favoriteProductDetails)
                if (modifiers == null) {
                    favoriteState.postValue(FavoriteState.Unavailable.event())
                    addUnavailableFavorite(favoriteProductDetails)
                    return@launch
                }

                Product()
                    .apply {
                        setChainProductId(favoriteProductDetails.chainProductId)
                        setSource("user-saved-product")
                    }.let {
                        CheckoutService.getInstance().addProduct(it, favoriteProductDetails.quantity, modifiers, "", "")
                    }
                // Tracked as FAVORITES_ITEM on MENU_FAVORITES, against the snapshot taken before
                // addProduct.
                currentBasket()?.let {
                    it.trackProductsAdded(
                        BasketUpdater.AddSource.FAVORITES_ITEM,
                        BasketUpdater.Screen.MENU_FAVORITES,
                        { chainProductId, store -> findMenuItemName(chainProductId, store) },
                        priorBasketItems!!,
                    )
                }
                itemCount.postValue(updatedItemsCount + 1)
                favoriteState.postValue(
                    Resource(
                        FavoriteState.Added(
                            FavoriteItemAdded(
                                favoriteProductDetails.name ?: "",
                                favoriteProductDetails.quantity,
                            ),
                        ),
                    ),
                )
            } catch (exception: Exception) {
                Logger.e(exception)
                favoriteState.postValue(FavoriteState.Unavailable.event())
                addUnavailableFavorite(favoriteProduct.details)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Reports the favorite only when it has a name. Nameless favorites produce no unavailable
     * event.
     */
    private fun addUnavailableFavorite(favoriteProductDetails: FavoriteProductDetails) {
        val unavailableProductName = favoriteProductDetails.name
        if (unavailableProductName != null) {
            BasketUpdater
                .trackUnavailableProduct(
                    ProductEvent.FAVORITE_ITEM,
                    favoriteProductDetails.chainProductId,
                    unavailableProductName,
                )
        }
    }

    /**
     * Only records an unavailable-product event through BasketUpdater and does not touch the
     * basket. The event depends on the source and whether a single line or a whole order was being
     * re-added; for example, RECENTS with isSingleItem false gives RECENT_ORDER_REORDER.
     */
    private fun addProductToBasket(
        productName: String,
        addProductSource: AddProductSource,
        isSingleItem: Boolean,
        chainProductId: Long,
    ) {
        val action =
            when (addProductSource) {
                AddProductSource.RECENTS -> {
                    if (isSingleItem) {
                        ProductEvent.RECENT_ORDER_ITEM
                    } else {
                        ProductEvent.RECENT_ORDER_REORDER
                    }
                }

                AddProductSource.FAVORITES -> {
                    if (isSingleItem) {
                        ProductEvent.FAVORITE_ORDER_ITEM
                    } else {
                        ProductEvent.FAVORITE_ORDER_REORDER
                    }
                }
            }
        BasketUpdater.trackUnavailableProduct(action, chainProductId, productName)
    }

    /**
     * Maps the source to an AddSource and Screen pair, then lets trackProductsAdded compare the
     * current basket with priorBasketItems. Names that cannot be resolved fall back to "". Nothing
     * is tracked if there is no basket.
     */
    private fun updateBasketFromSource(
        addProductSource: AddProductSource,
        priorBasketItems: List<BasketProduct>,
    ) {
        val sourceAction =
            when (addProductSource) {
                AddProductSource.RECENTS -> {
                    BasketUpdater.AddSource.RECENTS to BasketUpdater.Screen.MENU_RECENTS
                }

                AddProductSource.FAVORITES -> {
                    BasketUpdater.AddSource.FAVORITE_ORDER to BasketUpdater.Screen.MENU_FAVORITES
                }
            }
        currentBasket()?.let { basket ->
            basket.trackProductsAdded(
                sourceAction.first,
                sourceAction.second,
                { chainProductId, store -> findMenuItemName(chainProductId, store) ?: "" },
                priorBasketItems,
            )
        }
    }

    /**
     * Returns an empty list both when there is no basket and when displayedProducts gives null.
     */
    fun getBasketItems(): List<BasketProduct> {
        val order = currentBasket()
        return if (order != null) order.displayedProducts() ?: emptyList() else emptyList()
    }

    fun hasBasket(): Boolean = currentBasket() != null

    fun getBasketState(): LiveData<BasketState> = basketState

    fun getItemCount(): LiveData<Int> = itemCountLive

    fun getMessage(): LiveData<String> = messageLive

    fun getArgs(): LiveData<Resource<ArgUnwrapper>> = argsState

    public fun getLoading(): LiveData<Boolean> = isLoading

    /**
     * Launched on the main scope, with the work moved to Dispatchers.IO. Any Throwable escaping
     * applyBasketChange, including the one thrown for unknown actions, is posted as
     * BasketChangeFailed.
     */
    fun onBasketChange(basketChange: BasketChange) {
        viewModelScope.launch {
            try {
                isLoading.postValue(true)
                withContext(Dispatchers.IO) {
                    applyBasketChange(basketChange)
                }
            } catch (t: Throwable) {
                argsState.postValue(Resource(BasketChangeFailed(t)))
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Each branch calls CheckoutService and posts a result to argsState. Afterwards the offer
     * state is recomputed from the current basket, so featured and optional offers reflect the
     * change.
     */
    private fun applyBasketChange(action: BasketChange) {
        when (action) {
            is BasketItemChange.AddItem -> {
                CheckoutService.getInstance().addItem(action.product, 1, emptyList(), "")
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.RemoveItem -> {
                CheckoutService.getInstance().removeProducts(listOf(action.product))
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.IncrementItem -> {
                // The new quantity comes from the product object passed in, so a line at 2 is set
                // to 3.
                CheckoutService.getInstance().updateQuantity(action.product, action.product.quantity + 1)
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.DecrementItem -> {
                // At quantity 1 or less the line is removed instead of being set to 0. A line at 3
                // becomes 2.
                if (action.product.quantity <= 1) {
                    CheckoutService.getInstance().removeProducts(listOf(action.product))
                } else {
                    CheckoutService.getInstance().updateQuantity(action.product, action.product.quantity - 1)
                }
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.SetQuantity -> {
                CheckoutService.getInstance().updateQuantity(action.product, action.quantity)
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.SetMode -> {
                // Only PICKUP maps to HandoffMode.Pickup. Every other delivery mode maps to
                // Elvetro.
                val deliveryMode =
                    if (action.deliveryMode == DeliveryModes.PICKUP) {
                        HandoffMode.Pickup
                    } else {
                        HandoffMode.Elvetro
                    }
                CheckoutService.getInstance().setHandoffMode(deliveryMode)
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.SetCustomFields -> {
                val basket = currentBasket()
                if (basket != null) {
                    // Keeps only the fields labelled "Model" or "Color", setting their values in
                    // place. Fields with other labels are left out of the list sent to
                    // setCustomFields.
                    val customFields =
                        basket.customFields.mapNotNull { field ->
                            when (field.getLabel()) {
                                "Model" -> field.apply { setValue(action.model) }
                                "Color" -> field.apply { setValue(action.color) }
                                else -> null
                            }
                        }
                    CheckoutService.getInstance().setCustomFields(customFields)
                    // Submission happens only when the action asks for it. With no basket, nothing
                    // is sent, but BasketUpdated is still posted.
                    if (action.submit) CheckoutService.getInstance().submitCustomFields()
                }
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.SetNote -> {
                CheckoutService.getInstance().setNote(action.note)
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.SetName -> {
                CheckoutService.getInstance().setName(action.name)
                argsState.postValue(Resource(BasketUpdated()))
            }

            is BasketItemChange.Remove -> {
                // Removal errors are handled here as BasketItemRemoveError, so they never reach
                // the BasketChangeFailed handler, and the offer state is still reloaded.
                try {
                    CheckoutService.getInstance().remove(action.item)
                    argsState.postValue(Resource(BasketItemRemoved(action.item)))
                } catch (e: Exception) {
                    argsState.postValue(Resource(BasketItemRemoveError(action.item, e)))
                }
            }

            BasketItemChange.Clear -> {
                CheckoutService.getInstance().clearBasket()
                argsState.postValue(Resource(BasketCleared))
            }

            else -> {
                throw IllegalStateException("Unknown action = $action.action")
            }
        }
        // Runs only when a basket exists after the change.
        currentBasket()?.let {
            loadBasketState(it)
        }
    }

    /**
     * Clearing the holder stops the basket subscription made in init, and viewModelScope
     * coroutines are cancelled by the framework.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Names one product that could not be added. Equality and hashing use both the name and
     * chainProductId, so two updates with the same pair compare equal.
     */
    class BasketItemUpdate(
        private val productName: String,
        private val chainProductId: Long,
    ) {
        fun chainProductId() = chainProductId

        fun productName() = productName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BasketItemUpdate) return false

            if (productName != other.productName) return false
            if (chainProductId != other.chainProductId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the 31 multiplier, consistent with equals.
            var result = productName.hashCode()
            result = 31 * result + chainProductId.hashCode()
            return result
        }

        override fun toString(): String = "UnavailableProduct(productName=$productName, chainProductId=$chainProductId)"
    }
}
