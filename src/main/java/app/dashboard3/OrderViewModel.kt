/*
 * Drives the start of an order and the later choice of its time. startOrderRequest builds a
 * working basket on the IO dispatcher, adjusts it by order kind, and then exitWithSuccess
 * publishes it to BasketManager on the main thread and posts a navigation event. proceedWithTime
 * then sets or clears the wanted time, and reads the stored orderInfo to choose where to go next.
 * selectStoreAndMode edits BasketManager's basket directly and reports on its own ready stream.
 * Every background job sets loading to true and posts false from its finally block.
 */
package app.dashboard3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.analytics.PreferencesRepository
import app.basket2.BasketRepository
import app.checkout.order.AppConstants
import app.checkout.order.ProductCategoryViewItem
import app.checkout.order.getFilteredCategories
import app.checkout.order.isDelivery
import app.checkout.order.isDeliveryOrder
import app.checkout.order.isDeliveryType
import app.checkout.order.isZallaDor
import app.checkout.order.trackAddToCart
import app.data.MenuManager
import app.location.Store2
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.app.common.android.AddMethod
import com.seltatix.apps.stock.DrabeLioApplication
import logging.Logger
import user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import delivery.DeliveryMode2
import common.Resource

class OrderViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val productMenuService: MenuManager
) : ViewModel() {

    /**
     * Set only after a non-favorite start, read by proceedWithTime to send recent orders home, and
     * cleared by every exit.
     */
    private var orderInfo: OrderEventBase? = null
    /**
     * Read from the application's session component once, when the view model is constructed,
     * rather than passed in.
     */
    private val userRepository: UserRepository =
        DrabeLioApplication.getSessionComponent().userRepository
    private val basketService = BasketRepository()
    /**
     * Every write uses postValue, so the IO-dispatcher coroutines can update it; if several values
     * are posted before the main thread runs, observers receive only the last.
     */
    private val loading = MutableLiveData<Boolean>()
    private val events = MutableLiveData<Resource<NavigationEvent>>()
    /**
     * Carries only the outcomes of selectStoreAndMode; the start and time flows report through
     * events.
     */
    private val ready = MutableLiveData<Resource<NavigationEvent>>()
    /**
     * Working basket between the start and time steps; outside code can read it but not replace
     * it.
     */
    var basket: Basket? = null
        private set

    // Finds the menu category that contains the given product.
    private fun findCategoryWithProduct(productId: Long, store: Store): ProductCategoryViewItem? {
        val categories = productMenuService.getFilteredCategories(store, true)

        // Returns the first category, in menu order, whose product list holds the id; categories
        // with null products are skipped, and null is returned when nothing matches.
        for (category in categories) {
            val products = category.products
            if (products != null && products.any { it.productId == productId }) {
                return category
            }
        }

        return null
    }

    /**
     * Every failure is wrapped as TimeSelectionError, including failures from startOrderRequest.
     */
    private fun postError(e: Throwable) {
        postEvent(TimeSelectionError(e))
    }

    private fun postEvent(event: NavigationEvent) {
        Logger.v("postEvent($event)")
        events.postValue(Resource(event))
    }

    /**
     * If the working basket holds an isZallaDor product, the basket is loaded into BasketManager
     * and that product is removed through the manager. The method then returns the manager's
     * basket, or the unmodified one if the manager gives null. Note that this overwrites
     * BasketManager's basket as a side effect.
     */
    private fun refreshBasket(): Basket? {
        try {
            val basket = basket
            val products = basket?.products
            val bag = products?.firstOrNull { it.isZallaDor }
            if (bag != null) {
                app.data.BasketManager.getInstance().basket = basket
                app.data.BasketManager.getInstance().removeProduct(bag)
                return app.data.BasketManager.getInstance().basket ?: basket
            }
            return basket
        } catch (e: Exception) {
            Logger.e(e)
        }
        // Reached only after a logged exception, so the working basket goes back as it was.
        return basket
    }

    val readyStateLive: LiveData<Resource<NavigationEvent>> get() = ready
    val eventsLive: LiveData<Resource<NavigationEvent>> get() = events
    val loadingLive: LiveData<Boolean> get() = loading

    /** Sets the SMS Opt-In custom field and a default tip on the basket. */
    private fun Basket.withSmsOptIn(): Basket {
        // The label match ignores case, and apply changes the field's value in place before it is
        // sent.
        val field = customFields.firstOrNull { it.label.equals("SMS Opt-In", ignoreCase = true) }
            ?.apply { value = AppConstants.trueText }
        val updated = if (field != null) {
            // If the update throws, the current basket is used, although the field object has
            // already been set to the true text.
            try {
                basketService.setCustomField(this, field)
            } catch (ignored: Throwable) {
                this
            }
        } else this
        // The tip is set on the returned basket whether or not the opt-in field was found.
        updated.tipPercentage = 10.0
        return updated
    }

    private fun createBasket(store: Store2): Basket {
        // Logged-out users get createBasket and logged-in users get createDefaultBasket; a null
        // result throws, and startOrderRequest's catch turns that into an error event.
        return when (userRepository.isLoggedIn()) {
            false -> basketService.createBasket(store as Store)!!
            true -> basketService.createDefaultBasket(store as Store)!!
        }
    }

    /**
     * Clears the shared state on the calling thread before posting, so a later proceedWithTime
     * falls back to BasketManager's basket.
     */
    private fun exitWithError(e: Throwable) {
        Logger.e(e, "exitWithError($e)")
        orderInfo = null
        basket = null
        postError(e)
    }

    /**
     * The opt-in update runs on the caller's thread, which is IO in both flows. Publishing,
     * clearing and the event happen in a main-thread coroutine, so basket is still set when this
     * returns. A null basket leaves BasketManager holding null.
     */
    private fun exitWithSuccess(event: NavigationEvent) {
        Logger.v("exitWithSuccess($event)")
        val result = basket?.withSmsOptIn()
        viewModelScope.launch(Dispatchers.Main) {
            app.data.BasketManager.getInstance().basket = result
            basket = null
            orderInfo = null
            preferencesRepository.clear()
            postEvent(event)
        }
    }


    /**
     * A null time clears invalid items instead of setting a time. On success it goes home when the
     * order came from a recent order, and back otherwise. On failure the working basket keeps its
     * previous value.
     */
    fun proceedWithTime(time: BasketTimeWanted?) {
        Logger.v("proceedWithTime($time)")
        // If no start left a working basket, as after exitWithSuccess has cleared it, the basket
        // in BasketManager is used.
        if (basket == null) basket = app.data.BasketManager.getInstance().basket
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                this@OrderViewModel.basket =
                    if (time == null) basketService.clearInvalidItems(basket) else basketService.setTimeWanted(
                        basket, time
                    )

                exitWithSuccess(if (orderInfo is RecentOrderInfo) HomeDestination.INSTANCE else BackDestination.INSTANCE)
            } catch (error: Throwable) {
                when (error) {
                    is DrabeLioException -> {
                        // Code 210 is reported as ThrottlingError with the requested time as a
                        // Date, or null when the time is null; every other error becomes
                        // TimeSelectionError.
                        if (error.errorCode == 210) {
                            postEvent(ThrottlingError(error, time?.toDate()))
                        } else {
                            postError(error)
                        }
                    }
                    else -> {
                        postError(error)
                    }
                }
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Gives an empty name when no category of the filtered menu holds the product.
     */
    private fun categoryNameFor(productId: Long, store: Store): String =
        findCategoryWithProduct(productId, store)?.name ?: ""

    /**
     * Works in two stages: it first creates a basket for the kind of start, then adjusts it, and
     * finally exits and logs analytics. A recent delivery order whose new basket is null or not a
     * delivery order gets totals from the recent order's delivery address. Delivery starts set the
     * phone number and totals, take-out starts set the customer for the converted mode, and
     * favorites and recents pass through refreshBasket.
     */
    fun startOrderRequest(startOrderInfo: OrderEventBase) {
        Logger.v("startOrderRequest($startOrderInfo)")
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                basket = when (startOrderInfo) {
                    is DeliveryOrderInfo -> createBasket(startOrderInfo.store)
                    is TakeOutOrderInfo -> createBasket(startOrderInfo.store)
                    is RecentOrderInfo -> {
                        Logger.v("basket from recent order, delivery mode = ${startOrderInfo.recentOrder.deliveryMode}")
                        var created = basketService.createBasketFromRecentOrder(startOrderInfo.recentOrder)
                        if (startOrderInfo.recentOrder.isDelivery &&
                            (created == null || !created.isDeliveryOrder())
                        ) {
                            created = basketService.setTotals(created, startOrderInfo.recentOrder.deliveryAddress)
                        }
                        created
                    }
                    is OrderAheadAction -> basketService.createBasketFromFavorite(startOrderInfo.favoriteOrder)
                }

                Logger.v("basket delivery mode = ${basket?.deliveryMode}")
                this@OrderViewModel.basket = when (startOrderInfo) {
                    is DeliveryOrderInfo -> {
                        // Unlike the other service calls here, this one is given no basket.
                        basketService.setPhoneNumber(startOrderInfo.deliveryAddress.phoneNumber)
                        basketService.setTotals(basket, startOrderInfo.deliveryAddress)
                    }
                    is TakeOutOrderInfo -> basketService.setCustomer(basket, DeliveryMode2.fromDeliveryMode(startOrderInfo.deliveryMode))
                    is OrderAheadAction, is RecentOrderInfo -> refreshBasket()
                }
                // Favorites go home without storing orderInfo. Other starts store it after this
                // exit and keep it until the exitWithSuccess in proceedWithTime clears it.
                val started = basket
                if (startOrderInfo is OrderAheadAction) exitWithSuccess(HomeDestination.INSTANCE) else {
                    exitWithSuccess(CloseDestination.INSTANCE)
                    viewModelScope.launch(Dispatchers.Main) { orderInfo = startOrderInfo }
                }

                // Analytics for the started order
                started?.let { b ->
                    val buttonLocation = when (startOrderInfo) {
                        is RecentOrderInfo -> AnalyticsEvents.ButtonLocation.RECENT_ORDERS
                        is OrderAheadAction -> AnalyticsEvents.ButtonLocation.FAVORITES
                        else -> AnalyticsEvents.ButtonLocation.LOCATION_SEARCH
                    }
                    // started holds the basket as it was before exitWithSuccess's main-thread step
                    // clears the field. Delivery and take-out starts are logged as
                    // LOCATION_SEARCH.
                    AnalyticsEvents.logOrderStart(
                        b.deliveryMode,
                        b.basketId,
                        b.store.storeNumber,
                        buttonLocation
                    )
                    // Add-to-cart is tracked only for recents and favorites, the two sources that
                    // build a basket from an earlier order, with no prior items and category names
                    // looked up from the menu.
                    if (buttonLocation == AnalyticsEvents.ButtonLocation.RECENT_ORDERS ||
                        buttonLocation == AnalyticsEvents.ButtonLocation.FAVORITES
                    ) {
                        b.trackAddToCart(
                            addMethod = if (buttonLocation == AnalyticsEvents.ButtonLocation.RECENT_ORDERS)
                                AddMethod.RECENTS else AddMethod.FAVORITE_ORDER,
                            source = if (buttonLocation == AnalyticsEvents.ButtonLocation.RECENT_ORDERS)
                                AnalyticsEvents.AddSource.HOME_RECENTS else AnalyticsEvents.AddSource.HOME_FAVORITES,
                            getCategory = { productId, store -> categoryNameFor(productId, store) },
                            priorItems = emptyList()
                        )
                    }
                }
            } catch (th: Throwable) {
                // This also catches failures thrown after a success was posted, for example from
                // analytics, so an error event can follow the success event.
                exitWithError(th)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Works on BasketManager's basket rather than the working basket. When the store differs, the
     * basket's store is changed, the menu for the new store is requested, and an order start is
     * logged with the requested mode. A changed mode is then applied as fulfillment only for
     * non-delivery types; delivery modes are not applied here.
     */
    fun selectStoreAndMode(selectedStore: Store, deliveryMode: DeliveryMode2) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                // Switch the basket to the selected store if needed
                val current = app.data.BasketManager.getInstance().basket
                if (current.store != selectedStore) {
                    app.data.BasketManager.getInstance().changeStore(selectedStore)
                    MenuManager.getInstance().getMenu(selectedStore)

                    // Log the order start only when the store changes
                    app.data.BasketManager.getInstance().basket?.let { b ->
                        AnalyticsEvents.logOrderStart(
                            deliveryMode.`val`,
                            b.basketId,
                            b.store.storeNumber,
                            AnalyticsEvents.ButtonLocation.LOCATION_SEARCH
                        )
                    }
                }

                // Set fulfillment type if non-delivery
                val selectedMode = current.getDeliveryMode()
                if (selectedMode != deliveryMode) {
                    val type = deliveryMode.deliveryModeType
                    if (!type.isDeliveryType()) {
                        app.data.BasketManager.getInstance().applyFulfillment(deliveryMode)
                    }
                }

                ready.postValue(Resource(CloseDestination.INSTANCE))
            } catch (t: Exception) {
                Logger.e(t)
                ready.postValue(Resource(TimeSelectionError(t)))
            } finally {
                loading.postValue(false)
            }
        }
    }
}
