/*
 * Keeps saved products, recent orders and favorite orders in LiveData, and matches basket items,
 * basket products and recent-order products against saved products by chain product id plus a set
 * of choices. Data comes in two ways. FavoriteOrderManager streams, subscribed in init, post
 * recent and favorite orders, while fetchSavedProducts pulls saved products from
 * FavoriteRepository. Each save, remove and mapping action launches on the IO dispatcher and posts
 * loading true and then false around its work; saves and removals then reload their source. The
 * user stream decides whether to load everything or clear the lists, and onCleared drops the Rx
 * subscriptions.
 */
package com.seltatix.apps.stock.views.order.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apiFavorite.models.FavoriteProductChoices
import com.seltatix.apiFavorite.models.FavoriteProductDetails
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apiFavorite.models.SavedProductRequest
import com.seltatix.apps.stock.DrabeLioApplication
import app.analytics.AnalyticsEvents
import app.analytics.PreferencesRepository
import app.basket.BasketItem
import app.model.CacheMode
import app.checkout.order.sortByPlacedDesc
import app.checkout.order.getFilteredCategories
import app.checkout.order.getRecentOrderItems
import common.Resource
import app.data.FavoriteOrderManager
import app.data.MenuManager
import app.allevex.UserState
import app.allevex.LogInRequired
import app.allevex.ResultBase
import app.allevex.ShowMenu
import app.allevex.SignUpRequired
import logging.Logger
import user.UserRepository
import rx.subscriptions.CompositeSubscription
import favorites.api.FavoriteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * userRepositoryRx is not kept as a property; only init uses it to subscribe to user changes. Menu
 * lookups go through productMenuService, except updateStoreId, which asks
 * MenuManager.getInstance() directly.
 */
class FavoritesViewModel(
    private val productMenuService: MenuManager, // Menu used to resolve basket choices to modifiers.
    private val favoriteRepository: FavoriteRepository,
    userRepositoryRx: UserRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Holds the three Rx subscriptions made in init, so onCleared can release them together.
     */
    private val disposables = CompositeSubscription()

    /**
     * Receives the fixed results posted by the navigation methods; observers of navigationLive
     * pick the screen.
     */
    private val navigation = MutableLiveData<Resource<ResultBase>>()
    /**
     * Carries either a FavoriteButtonState (favorite flag, optional saved product, removed id,
     * position) or an ErrorState naming the failed FavoriteAction.
     */
    private val productState = MutableLiveData<Resource<FavoriteState>>()
    /**
     * A plain field, not LiveData, so writing it notifies no one; updateStoreId writes it from an
     * IO coroutine through setStoreId.
     */
    private var storeId: String? = null
    /**
     * Posted true at the start and false in the finally block of each long action, so the spinner
     * also clears after a failure.
     */
    private val loading = MutableLiveData<Boolean>()
    private val savedFavorites = MutableLiveData<List<SavedProduct>>(emptyList()) // Saved customizable items.
    private val recentOrders = MutableLiveData<List<RecentOrder>>(emptyList()) // Recent purchases.
    private val alleVex = MutableLiveData<List<FavoriteOrder>>(emptyList()) // Saved favorite orders.
    private val productMap = MutableLiveData<Map<BasketProduct, SavedProduct?>>() // Map of current basket products to matching saved favorites.
    private val recentOrderMap = MutableLiveData<Map<OrderProduct, SavedProduct?>>() // Products of a recent order mapped to matching saved favorites.
    /**
     * The public read-only views hand out the same mutable holders typed as LiveData, so only this
     * class can post to them.
     */
    val productMapLive: LiveData<Map<BasketProduct, SavedProduct?>> get() = productMap
    val recentOrderMapLive: LiveData<Map<OrderProduct, SavedProduct?>> get() = recentOrderMap
    val navigationLive: LiveData<Resource<ResultBase>> get() = navigation
    val savedFavoritesLive: LiveData<List<SavedProduct>> get() = savedFavorites
    val recentOrdersLive: LiveData<List<RecentOrder>> get() = recentOrders
    val alleVexLive: LiveData<List<FavoriteOrder>> get() = alleVex
    val productStateLive: LiveData<Resource<FavoriteState>> get() = productState
    val loadingLive: LiveData<Boolean> get() = loading

    // ─── User State: combine favorites + recent orders ───
    // Emits UserState reactively when either list changes.
    val userStateFlow: Flow<UserState> =
        combine(
            savedFavoritesLive.asFlow(),
            recentOrdersLive.asFlow()
        ) { saved, recent ->
            when {
                // Login is checked each time a list emits, so a guest sees Guest even when either
                // list still holds items.
                !DrabeLioApplication.isLoggedIn() -> UserState.Guest
                // One non-empty list is enough; for example, no saved products and one recent
                // order gives User_Not_Empty.
                !saved.isNullOrEmpty() || !recent.isNullOrEmpty() -> UserState.User_Not_Empty
                else -> UserState.User_Empty
            }
        }

    // ─── User State: recent orders only ───
    // Emits UserState from the recent orders list (the recents tab's empty state).
    val alleVexFlow: Flow<UserState> =
        recentOrders.asFlow().map { list ->
            if (!DrabeLioApplication.isLoggedIn()) UserState.Guest
            else if (list.isEmpty()) UserState.User_Empty else UserState.User_Not_Empty
        }


    /**
     * Runs once per instance. A successful user emission loads data only when store favorites are
     * enabled; a failed one empties the lists.
     */
    init {
        disposables.add(userRepositoryRx.observeUser().subscribe {
            if (it.isSuccess) {
                if (canAddFavorite()) {
                    initialize()
                }
            } else {
                // clearFavorites assigns values directly, which LiveData accepts only on the main
                // thread, unlike the postValue calls used elsewhere.
                clearFavorites()
            }
        })
        // The manager publishes recent orders on its favorites stream and favorite orders on its
        // orders stream (OrderRepository's getAlleVex and getRecentOrders).
        disposables.add(FavoriteOrderManager.getInstance().favoritesObservable.subscribe {
            // Recent orders are stored newest placed first.
            recentOrders.postValue((it as List<RecentOrder>).sortByPlacedDesc())
        })
        // The unchecked cast assumes the orders stream delivers FavoriteOrder lists; any other
        // element type fails later, where the items are read.
        disposables.add(FavoriteOrderManager.getInstance().ordersObservable.subscribe {
            alleVex.postValue(it as List<FavoriteOrder>)
        })
    }

    // ==================== HELPERS ====================

    // Checks that every choice of the product is among the menu's modifiers.
    private fun isAvailable(productModel: BasketProduct): Boolean {
        // Returns true for a product with no choices. One choice id missing from the modifier
        // index makes it false, which sends mapBasketProductsToFavorites to load that product's
        // modifiers.
        for (option in productModel.choices) {
            if (!productModifierMap.containsKey(option.optionId)) {
                return false
            }
        }
        return true
    }

    /** The menu's modifiers by id and products by id, as MenuManager indexes them. */
    @Suppress("UNCHECKED_CAST")
    private val productModifierMap get() = productMenuService.modifiersById as Map<Long, ProductModifier>
    @Suppress("UNCHECKED_CAST")
    private val menuProducts get() = productMenuService.productsById as Map<Long, Product>

    fun getStoreId(): String? = storeId

    /**
     * Gates initialize in init; with favorites disabled for the store, a logged-in user gets no
     * data loaded from that path.
     */
    fun canAddFavorite(): Boolean = FavoriteHelper.isStoreFavoritesEnabled()

    // ==================== FETCH METHODS ====================

    fun initialize() {
        // Guests load nothing. The three calls launch independent coroutines, and their results
        // arrive through savedFavorites and the manager streams, in no fixed order.
        if (DrabeLioApplication.isLoggedIn()) {
            fetchSavedProducts()
            refreshData()
            loadAlleVex()
        }
    }

    // Fetches saved favorites, resolves their mobile image URLs and logs errors.
    private fun fetchSavedProducts() {
        // The repository call suspends on the IO dispatcher; the list reaches observers only
        // through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = favoriteRepository.getSavedProducts()
                val data = response.savedProducts
                if (data != null) {
                    // Image URLs are rebuilt only when the response carries an image path. Each
                    // item then takes the imagepath prefix plus the filename of its first image in
                    // the "mobile-app" group. Items without such an image get a null imageUrl.
                    if (response.imagepath != null) {
                        for (item in data) {
                            item.product.imageUrl =
                                item.product.images?.firstOrNull { it.groupname == "mobile-app" }?.filename
                                    ?.let { suffix -> response.imagepath + suffix }
                        }
                    }
                    // A null savedProducts in the response leaves the previous list in place
                    // instead of clearing it.
                    savedFavorites.postValue(data)
                }
            } catch (ex: Exception) {
                // Errors are only logged, so the UI keeps the last list it received.
                Logger.e(ex)
            }
        }
    }

    /**
     * forceRefresh picks OriginalData over CachedData. The manager's return value is ignored here,
     * because its results reach this class through the streams subscribed in init.
     */
    fun refreshData(forceRefresh: Boolean = false, showLoading: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (showLoading) {
                    loading.postValue(true)
                }
                FavoriteOrderManager.getInstance()
                    .getAlleVex(if (forceRefresh) CacheMode.OriginalData else CacheMode.CachedData)
            } catch (ex: Exception) {
                Logger.e(ex)
            } finally {
                // Guarded like the start, so a silent refresh never hides a spinner owned by
                // another action.
                if (showLoading) {
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Reads recent orders through the manager. The results again arrive on a stream, while the
     * return value only signals success.
     */
    private fun loadAlleVex() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The refresh flag is cleared only when a result comes back. A null result or an
                // exception keeps the flag, so the next call goes to the source again.
                if (FavoriteOrderManager.getInstance().getRecentOrders(
                        if (preferencesRepository.shouldRefreshRecentOrders()) CacheMode.OriginalData else CacheMode.CachedData
                    ) != null
                ) {
                    preferencesRepository.clearRecentOrdersRefresh()
                }
            } catch (ex: Exception) {
                Logger.e(ex)
            }
        }
    }

    /**
     * Stores the id of the first filtered category for the store, as a string, or null when there
     * are none. Guests leave storeId untouched.
     */
    fun updateStoreId(store: Store) {
        if (DrabeLioApplication.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val menu = MenuManager.getInstance()
                    setStoreId(menu.getFilteredCategories(store, true).firstOrNull()?.productCategoryId?.toString())
                } catch (ex: Exception) {
                    Logger.e(ex)
                }
            }
        }
    }

    // ==================== MATCHING ====================

    // Posts whether the product with its selected modifiers is already a saved favorite.
    fun checkIfFavorite(productModel: BasketItem) {
        // savedFavorites.value is read from the IO thread as a snapshot, so favorites posted after
        // this point are not considered.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val favorites = savedFavorites.value
                var choices: List<FavoriteProductChoices>? = null
                // choices stays null when nothing is selected. Null and empty choices compare
                // alike, so a saved product whose choices are null or an empty list then matches.
                if (productModel.getSelectedModifiers().isNotEmpty()) {
                    choices = productModel.getSelectedModifiers().map { modifier ->
                        FavoriteProductChoices(modifier.name, modifier.modifierChainId)
                    }
                }
                if (favorites != null) {
                    // The choices are compared as sets, so order and duplicates are ignored; saved
                    // choices [A, B] match selected [B, A]. Equality of the entries depends on
                    // FavoriteProductChoices equality, including the name built above.
                    val match = favorites
                        .filter { it.product.chainProductId == productModel.product.chainProductId }
                        .firstOrNull { it.product.choices.orEmpty().toSet() == choices.orEmpty().toSet() }
                    if (match != null) {
                        productState.postValue(Resource(FavoriteState.FavoriteButtonState(isFavoriteEnabled = true, savedProduct = match)))
                        // The early return skips the generic disabled state posted below, so a
                        // found match produces exactly one emission.
                        return@launch
                    }
                }
                productState.postValue(Resource(FavoriteState.FavoriteButtonState(isFavoriteEnabled = false)))
            } catch (ex: Exception) {
                Logger.e(ex)
                // Any failure makes the button read as not favorited, rather than leaving the
                // previous state showing.
                productState.postValue(Resource(FavoriteState.FavoriteButtonState(isFavoriteEnabled = false)))
            }
        }
    }

    fun mapBasketProductsToFavorites(listOfBasketProducts: List<BasketProduct>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // LinkedHashMap keeps the basket order, so observers can walk the entries in the
                // same order as the input list.
                val map = LinkedHashMap<BasketProduct, SavedProduct?>()
                loading.postValue(true)
                val favorites = savedFavorites.value
                for (basketProduct in listOfBasketProducts) {
                    // The modifier request uses cached data. Its result is not read; the loop
                    // relies on it filling the manager's indexes that the getters read.
                    if (!isAvailable(basketProduct)) {
                        val missingProduct = Product()
                        missingProduct.setProductId(basketProduct.productId)
                        productMenuService.getProductModifiers(missingProduct, CacheMode.CachedData, true)
                    }
                    // A basket product missing from the menu gets no entry at all. One that is
                    // known but has no matching favorite maps to null.
                    val product = menuProducts[basketProduct.productId]
                    if (product != null) {
                        val chainProductId = product.chainProductId
                        map[basketProduct] = favorites
                            ?.filter { it.product.chainProductId == chainProductId }
                            ?.firstOrNull { savedProduct ->
                                if (savedProduct.product.choices.isNullOrEmpty() && basketProduct.choices.isNullOrEmpty()) {
                                    true
                                } else {
                                    // savedChoices is null when the saved product has null
                                    // choices, and null never equals a built set, so that saved
                                    // product cannot match a basket product that has choices.
                                    val savedChoices = savedProduct.product.choices?.toSet()
                                    val choices = mutableListOf<FavoriteProductChoices>()
                                    for (choice in basketProduct.choices) {
                                        // Each choice is resolved by scanning all modifier values
                                        // for modifierId == optionId. Choices with no such
                                        // modifier are dropped, so the built set can be smaller
                                        // than the basket's choices.
                                        productModifierMap
                                            .filterValues { it.modifierId == choice?.optionId }
                                            .values.firstOrNull()
                                            ?.let { choices.add(FavoriteProductChoices(it.name, it.modifierChainId)) }
                                    }
                                    savedChoices == choices.toSet()
                                }
                            }
                    }
                }
                // Posted only on success; after an exception observers keep the previous map.
                productMap.postValue(map)
            } catch (ex: Exception) {
                Logger.e(ex)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * The default argument is read when the call is made, so it snapshots the favorites held at
     * that moment.
     */
    fun mapRecentOrderToFavorites(
        recentOrder: RecentOrder, savedProducts: List<SavedProduct>? = savedFavorites.value
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The map is created outside try so that the finally block posts it even after a
            // failure, possibly partly filled or empty.
            val map = LinkedHashMap<OrderProduct, SavedProduct?>()
            try {
                loading.postValue(true)
                // With no saved products, an empty map is posted instead of entries mapped to
                // null.
                if (savedProducts != null) {
                    for (orderProduct in recentOrder.getRecentOrderItems().filterNotNull()) {
                        map[orderProduct] = savedProducts
                            .filter { it.product.chainProductId == orderProduct.chainProductId }
                            .firstOrNull { savedProduct ->
                                if (savedProduct.product.choices.isNullOrEmpty() && orderProduct.choices.isNullOrEmpty()) {
                                    true
                                } else {
                                    // Order choices are built from name plus chainChoiceId. They
                                    // match only when that set equals the saved choices set, and a
                                    // saved product with null choices matches only an order
                                    // product without choices.
                                    savedProduct.product.choices?.toSet() == orderProduct.choices.map { choice ->
                                        FavoriteProductChoices(choice.name, choice.chainChoiceId)
                                    }.toSet()
                                }
                            }
                    }
                }
            } catch (ex: Exception) {
                Logger.e(ex)
            } finally {
                recentOrderMap.postValue(map)
                loading.postValue(false)
            }
        }
    }

    // ==================== NAVIGATION ====================

    fun navigateToOrderScreen() {
        // Each navigation method posts one fixed ResultBase through asResult on the main-safe
        // postValue path.
        navigation.postValue(LogInRequired.asResult())
    }

    fun navigateToMenuScreen() {
        navigation.postValue(ShowMenu.asResult())
    }

    fun navigateToCheckoutScreen() {
        navigation.postValue(SignUpRequired.asResult())
    }

    // ==================== SAVED PRODUCTS ====================

    fun addFavoriteOrderToBasket(favoriteOrder: FavoriteOrder) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                // Removes the favorite order through the manager and logs it as an ORDER removal.
                // The forced reload after it starts its own coroutine with its own loading
                // toggles.
                FavoriteOrderManager.getInstance().removeFavorite(favoriteOrder)
                AnalyticsEvents.logFavoriteRemove(AnalyticsEvents.FavoriteType.ORDER)
                // Reload recent orders, bypassing the cache
                refreshData(true, true)
            } catch (ex: DrabeLioException) {
                Logger.e(ex)
            } finally {
                loading.postValue(false)
            }
        }

    }


    override fun onCleared() {
        // clear() unsubscribes without closing the CompositeSubscription, so subscriptions added
        // after this would still be tracked.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Removes a saved product by id. The posted state carries removedProductId and
     * updatedPosition, so the list can drop the row at actualPosition without waiting for the
     * refetch.
     */
    fun addFavoriteToBasket(
        favoriteId: String, actualPosition: Int = 0
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                favoriteRepository.removeSavedProduct(favoriteId)
                productState.postValue(
                    Resource(
                        FavoriteState.FavoriteButtonState(
                            isFavoriteEnabled = false, removedProductId = favoriteId, updatedPosition = actualPosition
                        )
                    )
                )
                AnalyticsEvents.logFavoriteRemove(AnalyticsEvents.FavoriteType.ITEM)
                // fetchSavedProducts launches its own coroutine; the updated list arrives after
                // this state has been posted.
                fetchSavedProducts()
            } catch (ex: Exception) {
                Logger.e(ex)
                productState.postValue(Resource(FavoriteState.ErrorState(FavoriteAction.RemoveFavorite)))
            } finally {
                loading.postValue(false)
            }
        }

    }

    fun setStoreId(storeId: String?) {
        this.storeId = storeId
    }

    /**
     * Saves a basket product as a favorite under the given name. The product and its choices are
     * resolved through the current menu indexes.
     */
    fun saveBasketProduct(
        favoriteItemName: String, basketProduct: BasketProduct, quantity: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                // Map basket choices to saved-product choices for persistence.
                val item = menuProducts[basketProduct.productId] ?: run {
                    productState.postValue(Resource(FavoriteState.ErrorState(FavoriteAction.AddFavorite)))
                    return@launch
                }

                val modifiers = mutableListOf<FavoriteProductChoices>()
                basketProduct.choices.forEach { choice ->
                    val productModifier = productModifierMap
                        .filterValues { it.modifierId == choice?.optionId }.values.firstOrNull()
                    productModifier?.let {
                        modifiers.add(
                            FavoriteProductChoices(chainChoiceId = it.modifierChainId)
                        )
                    }

                }
                val productModel = saveFavoriteProductRequest(
                    favoriteItemName, item.chainProductId, modifiers
                )
                // The quantity argument travels as updatedPosition in the posted button state.
                productState.postValue(
                    Resource(
                        FavoriteState.FavoriteButtonState(
                            isFavoriteEnabled = true, savedProduct = productModel, updatedPosition = quantity
                        )
                    )
                )
                AnalyticsEvents.logFavoriteAdd(AnalyticsEvents.FavoriteType.ITEM)
                fetchSavedProducts()
            } catch (ex: Exception) {
                Logger.e(ex)
                productState.postValue(Resource(FavoriteState.ErrorState(FavoriteAction.AddFavorite)))
            } finally {
                loading.postValue(false)
            }
        }

    }

    fun saveProductModel(
        favoriteItemName: String, productModel: BasketItem
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posted before try, unlike saveBasketProduct, but the finally block still pairs it
            // with false.
            loading.postValue(true)
            try {
                val modifiers = mutableListOf<FavoriteProductChoices>()
                // Every selected modifier becomes a choice holding only its chain id, with no menu
                // lookup.
                productModel.getSelectedModifiers().forEach { selectedModifier ->
                    modifiers.add(
                        FavoriteProductChoices(
                            chainChoiceId = selectedModifier.modifierChainId
                        )
                    )
                }
                val response = saveFavoriteProductRequest(
                    favoriteItemName, productModel.product.chainProductId, modifiers
                )
                productState.postValue(
                    Resource(
                        FavoriteState.FavoriteButtonState(
                            isFavoriteEnabled = true, savedProduct = response
                        )
                    )
                )
                AnalyticsEvents.logFavoriteAdd(AnalyticsEvents.FavoriteType.ITEM)
                fetchSavedProducts()
            } catch (ex: Exception) {
                Logger.e(ex)
                productState.postValue(Resource(FavoriteState.ErrorState(FavoriteAction.AddFavorite)))
            } finally {
                loading.postValue(false)
            }
        }

    }

    fun saveOrderProduct(
        favoriteItemName: String, product: OrderProduct
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            try {
                // Recent-order choices already hold chain choice ids, so no menu lookup is needed
                // and every choice is kept.
                val modifiers = mutableListOf<FavoriteProductChoices>()
                // Derive modifier chain IDs directly from recent-order choices.
                product.choices.forEach { orderChoice ->
                    modifiers.add(
                        FavoriteProductChoices(chainChoiceId = orderChoice.chainChoiceId)
                    )
                }
                val response = saveFavoriteProductRequest(
                    favoriteItemName, product.chainProductId, modifiers
                )
                // Here the refetch is started before the button state is posted, the reverse of
                // the other two save methods.
                AnalyticsEvents.logFavoriteAdd(AnalyticsEvents.FavoriteType.ITEM)
                fetchSavedProducts()
                productState.postValue(
                    Resource(
                        FavoriteState.FavoriteButtonState(
                            isFavoriteEnabled = true, savedProduct = response
                        )
                    )
                )
            } catch (ex: Exception) {
                Logger.e(ex)
                productState.postValue(Resource(FavoriteState.ErrorState(FavoriteAction.AddFavorite)))
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Wraps the name, chain product id and choices into a SavedProductRequest and suspends until
     * the repository returns the stored product. Any exception reaches the caller's catch block.
     */
    private suspend fun saveFavoriteProductRequest(
        favoriteItemName: String, chainProductId: Long, modifiers: MutableList<FavoriteProductChoices>
    ): SavedProduct {
        val request = SavedProductRequest(
            name = favoriteItemName, product = FavoriteProductDetails(
                chainProductId = chainProductId, choices = modifiers
            )
        )

        return favoriteRepository.saveProduct(request)

    }

    /**
     * Resets the favorite lists and productMap. recentOrderMap, productState and storeId keep
     * their values.
     */
    private fun clearFavorites() {
        savedFavorites.value = emptyList()
        recentOrders.value = emptyList()
        alleVex.value = emptyList()
        productMap.value = emptyMap()
    }
}
