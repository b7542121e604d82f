/*
 * Builds or updates an order basket on background coroutines and reports the outcome through three
 * LiveData streams: a loading flag, order events and navigation events. startOrder creates a
 * basket from one of four order-info kinds, adjusts it for that kind, hands it to CheckoutService
 * through exitWithSuccess and records tracking data. proceedWithTime then applies a wanted time to
 * the pending basket and finishes the order. The basket and startOrderInfo fields carry state
 * between these two calls, with CheckoutService's current basket used when the field has already
 * been cleared. selectStore works on its own, changing the store or delivery mode of
 * CheckoutService's current basket.
 */
package com.seltatix.apps.stock.views.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import common.Resource
import java.util.Date
import kd.DeliveryMode
import ke.ArgUnwrapper
import ke.BasketProductFilter
import ke.DeliveryTypeHelper
import ke.MenuCategory
import ke.getAllCategoriesWithProducts
import ke.trackOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nd.BasketRepository
import od.CheckoutService
import od.ProductMenuService
import ph.StoreLookupResult
import user.UserRepository
import si.BasketRepositoryImpl
import logging.Logger
import xd.BasketUpdater
import xd.PreferencesRepository

class StartOrderViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val productMenuService: ProductMenuService
) : ViewModel() {

    /**
     * Only isDeliveryEnabled is read from this, and it decides in createBasket whether a delivery
     * or a pickup basket is created.
     */
    private val appConfig: UserRepository = DrabeLioApplication.instance().getUserRepository()
    private val basketRepository: BasketRepository = BasketRepositoryImpl()

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Carries the results of startOrder and proceedWithTime, while navigation only carries the
     * results of selectStore.
     */
    private val events: MutableLiveData<Resource<StartOrderEvent>> =
        MutableLiveData<Resource<StartOrderEvent>>()
    private val navigation: MutableLiveData<Resource<StartOrderEvent>> =
        MutableLiveData<Resource<StartOrderEvent>>()

    /**
     * Set only when startOrder ends with BasketCreated; proceedWithTime reads it to choose its
     * success event, and exitWithError or any other success clears it.
     */
    private var startOrderInfo: StartOrderInfo? = null
    /**
     * Written from IO coroutines and cleared on Main in exitWithSuccess, so a reader on another
     * thread may see either value.
     */
    var basket: Basket? = null
        private set

    fun getLoadingState(): LiveData<Boolean> = isLoading

    fun getStartOrderEvents(): LiveData<Resource<StartOrderEvent>> = events

    fun getNavigationEvents(): LiveData<Resource<StartOrderEvent>> = navigation

    /**
     * Loads every category with its products for the store (the second argument is true) and
     * returns the first one that lists the product id, or null if none does.
     */
    private fun findEntryForProduct(productId: Long, store: Store): MenuCategory? {
        val stockCategories =
            productMenuService.getAllCategoriesWithProducts(store, true)

        // Iterate through the stock categories to find a match
        return stockCategories.find { category ->
            category.products.any { product -> product.productId == productId }
        }
    }

    private fun postError(e: Throwable) {
        postEvent(ErrorEvent(e))
    }

    /**
     * postValue lets this run from IO threads; LiveData delivers only the last value if several
     * are posted before the main thread takes them.
     */
    private fun postEvent(event: StartOrderEvent) {
        Logger.tree.debug("postEvent($event)")
        events.postValue(Resource(event))
    }

    /**
     * Takes the first basket product that passes BasketProductFilter, loads the basket into
     * CheckoutService, adds that product and returns CheckoutService's merged basket. With no
     * basket, no matching product, a null merged basket or any exception (which is reported), the
     * unchanged field is returned, so a failure here never fails startOrder.
     */
    private fun resolveBasket(): Basket? {
        try {
            val product =
                basket?.products?.firstOrNull { item -> BasketProductFilter.matches(item) }
            if (product != null) {
                CheckoutService.getCurrent().setBasket(basket)
                CheckoutService.getCurrent().addProduct(product)
                val merged = CheckoutService.getCurrent().currentBasket()
                if (merged != null) {
                    return merged
                }
            }
        } catch (e: Exception) {
            Logger.tree.report(e)
        }
        return basket
    }

    /**
     * A null or non-Store argument makes the cast throw, and a null repository result makes !!
     * throw; startOrder catches both and sends them to exitWithError.
     */
    private fun createBasket(storeDetail: StoreLookupResult?): Basket {
        return if (appConfig.isDeliveryEnabled())
            basketRepository.createDeliveryBasket(storeDetail as Store)!!
        else
            basketRepository.createPickupBasket(storeDetail as Store)!!
    }

    /**
     * Clearing both fields makes a later proceedWithTime fall back to CheckoutService's basket
     * instead of a half-built one.
     */
    private fun exitWithError(e: Throwable) {
        Logger.tree.error(e, "exitWithError($e)")
        startOrderInfo = null
        basket = null
        postError(e)
    }

    private fun exitWithSuccess(event: StartOrderEvent) {
        Logger.tree.debug("exitWithSuccess($event)")
        val finalBasket = basket?.let { applyDefaults(it) }
        // The basket with defaults applied is computed first, on the calling thread. On Main it is
        // handed to CheckoutService, pending state is cleared (the request is kept after
        // BasketCreated so proceedWithTime can use it) and preferences are saved. The event
        // is posted only after all of that.
        viewModelScope.launch(Dispatchers.Main) {
            CheckoutService.getCurrent().setBasket(finalBasket)
            basket = null
            if (event != BasketCreated) startOrderInfo = null
            preferencesRepository.save()
            postEvent(event)
        }
    }

    /**
     * Finds the custom field labelled "SMS Opt-In" (any letter case) and sets its value in place,
     * so the field keeps that value even if applyCustomField then throws and the earlier basket is
     * kept.
     */
    private fun applyDefaults(basket: Basket): Basket {
        val smsField = basket.customFields.firstOrNull { field ->
            "SMS Opt-In".equals(field.label, ignoreCase = true)
        }
        smsField?.value = ArgUnwrapper.OPT_IN_VALUE

        var result = basket
        if (smsField != null) {
            try {
                result = basketRepository.applyCustomField(result, smsField)
            } catch (ignored: Throwable) {
                // Field application is best-effort; skip if it fails
            }
        }

        // Set on every basket passed in, whether or not the opt-in field was found.
        result.tipPercentage = 10.0
        return result
    }

    /**
     * Applies the wanted time, or the repository's default time when it is null, and ends with
     * ShowBasket for a recent order or StartOrderSuccess otherwise; both clear startOrderInfo in
     * exitWithSuccess.
     */
    fun proceedWithTime(time: BasketTimeWanted?) {
        Logger.tree.debug("proceedWithTime($time)")
        if (basket == null) {
            basket = CheckoutService.getCurrent().currentBasket()
        }
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                basket =
                    if (time == null) basketRepository.applyDefaultTime(basket)
                    else basketRepository.applyTime(basket, time)

                val info = startOrderInfo
                val successEvent =
                    if (info is UpdateProductFragmentArgs) ShowBasket
                    else StartOrderSuccess
                exitWithSuccess(successEvent)
            } catch (t: Throwable) {
                // Error code 210 with an explicit time becomes TimeSlotUnavailable carrying that
                // time as a Date. Unlike startOrder, no failure here calls exitWithError, so
                // basket and startOrderInfo stay in place for another try.
                if (t is DrabeLioException && t.errorCode == 210 && time != null) {
                    val storeTime: Date = TimeWantedMapper.toDate(time)
                    // TimeSlotUnavailable is a subclass of StartOrderEvent
                    postEvent(TimeSlotUnavailable(t, storeTime))
                } else {
                    postError(t)
                }
            } finally {
                // exitWithSuccess only schedules its Main block, so this false can be seen before
                // the success event is posted.
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Builds the basket in two steps: creation by order-info kind, then a per-kind adjustment.
     * Every failure goes to exitWithError.
     */
    fun startOrder(startOrderInfo: StartOrderInfo) {
        Logger.tree.debug("startOrderRequest($startOrderInfo)")
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // DeliveryOrderInfo and StoreStartOrder both go through createBasket, where
                // delivery versus pickup follows the app setting, not the order-info kind.
                basket = when (startOrderInfo) {
                    is DeliveryOrderInfo -> createBasket(startOrderInfo.storeLookup)
                    is StoreStartOrder -> createBasket(startOrderInfo.storeLookup)
                    is UpdateProductFragmentArgs -> {
                        Logger.tree.debug(
                            "basket from recent order, delivery mode = " + startOrderInfo.order.deliveryMode
                        )
                        basketRepository.fromRecentOrder(startOrderInfo.order)
                    }

                    is ProductModel -> basketRepository.fromFavorite(startOrderInfo.favorite)
                }
                Logger.tree.debug("basket delivery mode = " + basket?.deliveryMode)

                // Delivery saves the phone number and attaches the delivery details, a store order
                // sets the mode parsed from modeValue, and favorites and recent orders are merged
                // through resolveBasket.
                basket = when (startOrderInfo) {
                    is DeliveryOrderInfo -> {
                        basketRepository.savePhoneNumber(startOrderInfo.details.phoneNumber)
                        basketRepository.attachDelivery(basket, startOrderInfo.details)
                    }

                    is StoreStartOrder -> basketRepository.setDeliveryMode(
                        basket,
                        DeliveryMode.fromValue(startOrderInfo.modeValue)
                    )

                    is ProductModel, is UpdateProductFragmentArgs -> resolveBasket()
                }

                // Captured before exitWithSuccess, whose Main block later nulls the field;
                // tracking uses this value, which is the basket before applyDefaults.
                val finalBasket = basket
                // A favorite goes straight to ShowBasket without keeping startOrderInfo, while the
                // other kinds keep it and emit BasketCreated so that proceedWithTime can follow.
                if (startOrderInfo is ProductModel) {
                    exitWithSuccess(ShowBasket)
                } else {
                    this@StartOrderViewModel.startOrderInfo = startOrderInfo
                    exitWithSuccess(BasketCreated)
                }
                if (finalBasket != null) {
                    // Delivery and store orders both map to LOCATION_SEARCH.
                    val orderSource = when (startOrderInfo) {
                        is UpdateProductFragmentArgs -> BasketUpdater.OrderSource.RECENT_ORDERS
                        is ProductModel -> BasketUpdater.OrderSource.FAVORITES
                        else -> BasketUpdater.OrderSource.LOCATION_SEARCH
                    }
                    BasketUpdater.trackOrder(
                        finalBasket.deliveryMode,
                        finalBasket.basketId,
                        finalBasket.store.storeNumber,
                        orderSource
                    )
                    // Only recent orders and favorites record an origin; the lambda names each
                    // product's category, or gives an empty name when no category lists it.
                    if (orderSource == BasketUpdater.OrderSource.RECENT_ORDERS
                        || orderSource == BasketUpdater.OrderSource.FAVORITES
                    ) {
                        finalBasket.trackOrigin(
                            if (orderSource == BasketUpdater.OrderSource.RECENT_ORDERS) BasketUpdater.OrderKind.RECENTS else BasketUpdater.OrderKind.FAVORITE_ORDER,
                            if (orderSource == BasketUpdater.OrderSource.RECENT_ORDERS) BasketUpdater.HomeSection.HOME_RECENTS else BasketUpdater.HomeSection.HOME_FAVORITES,
                            { productId, store ->
                                findEntryForProduct(
                                    productId,
                                    store
                                )?.name ?: ""
                            },
                            emptyList()
                        )
                    }
                }
            } catch (t: Throwable) {
                exitWithError(t)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Works on CheckoutService's current basket, not the basket field, and on success always posts
     * BasketCreated to navigation.
     */
    fun selectStore(selectedStore: Store, deliveryMode: DeliveryMode) {
        viewModelScope.launch(Dispatchers.IO) { // Use coroutine scope
            try {
                isLoading.postValue(true)
                val basket = CheckoutService.getCurrent().currentBasket()
                // A store change sets the store, reloads its menu and tracks the basket
                // CheckoutService returns afterwards as a LOCATION_SEARCH order.
                if (basket.store != selectedStore) {
                    CheckoutService.getCurrent().setStore(selectedStore)
                    // Load the menu for the newly selected store.
                    ProductMenuService.getInstance().loadMenu(selectedStore)
                    val updatedBasket = CheckoutService.getCurrent().currentBasket()
                    if (updatedBasket != null) {
                        BasketUpdater.trackOrder(
                            deliveryMode.`val`,
                            updatedBasket.basketId,
                            updatedBasket.store.storeNumber,
                            BasketUpdater.OrderSource.LOCATION_SEARCH
                        )
                    }
                }
                // Only a changed mode that is not a delivery type is applied, so selecting a
                // delivery mode here leaves the basket's mode as it was.
                if (basket.getDeliveryMode() != deliveryMode
                    && !DeliveryTypeHelper.isDeliveryType(deliveryMode.deliveryModeType)
                ) {
                    CheckoutService.getCurrent().setDeliveryMode(deliveryMode)
                }

                // Post the navigation event
                navigation.postValue(Resource(BasketCreated))

            } catch (e: Exception) {
                Logger.tree.report(e)
                // Only Exception is caught here, so other Throwables skip this error event; the
                // finally block still posts false to the loading flag.
                navigation.postValue(Resource(ErrorEvent(e)))
            } finally {
                isLoading.postValue(false)
            }
        }
    }
}
