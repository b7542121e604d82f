/*
 * Turns a chosen place or saved address into a nearby store and publishes the outcome through
 * LiveData. selectStore gets an address either by geocoding a Place or from a given
 * DeliveryAddress. It then finds coordinates, fetches stores within a radius and picks one. It
 * attaches that store's dispatch schedule and posts a DeliveryResult; every dead end posts an
 * alert instead. selectAddress marks a saved address as selected and reloads the address list.
 * Each coroutine runs on the IO dispatcher, publishes with postValue and sets the shared loading
 * flag while it works.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import di.Place
import common.Resource
import hf.DeliveryResult
import hf.format
import hf.isValid
import java.io.IOException
import kd.OrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import od.CheckoutService
import ph.Coordinate
import ph.DeliveryAddress
import rh.StoreSource
import user.UserRepository
import logging.Logger
import ui.StoreScheduleRepository
import uh.BasketDiscountHelper
import uh.DataSource
import uh.LatLng
import uh.StreetAddress
import vh.RadiusFilter
import wh.StoreFilter
import xi.extraOf

class DeliveryAddressViewModel(
    private val storeRepository: StoreSource<Store>,
    private val storeScheduleRepository: StoreScheduleRepository,
    private val deliveryRepository: UserRepository
) : ViewModel() {

    private val mutableDeliveryResult = MutableLiveData<Resource<DeliveryResult>>()
    val deliveryResult: LiveData<Resource<DeliveryResult>> = mutableDeliveryResult

    private val mutableAddresses = MutableLiveData<List<DeliveryAddress>>()
    val addresses: LiveData<List<DeliveryAddress>> = mutableAddresses

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Carries BasketItemUpdate variants (Unavailable, Failure, Error, ServiceOptions) used
     * whenever a flow ends without a result.
     */
    private val mutableAlert = MutableLiveData<Resource<BasketItemUpdate>>()
    val alert: LiveData<Resource<BasketItemUpdate>> = mutableAlert

    init {
        // Saved addresses load only once the application is initialized; otherwise addresses stays
        // unset until selectAddress reloads it.
        if (DrabeLioApplication.isInitialized()) loadStores()
    }

    fun selectStore(
        place: Place? = null,
        selectedStore: Store,
        address: DeliveryAddress? = null,
        sendToCheckout: Boolean = false,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableLoading.postValue(true)
                // A non-null place wins, so address is ignored whenever a place is passed.
                val deliveryAddress = if (place == null) address else resolvePlace(place)

                // An unresolvable or invalid address stops here with an Unavailable alert, before
                // any location or store lookup.
                if (deliveryAddress == null || !deliveryAddress.isValid) {
                    mutableAlert.postValue(BasketItemUpdate.Unavailable.toResource())
                    return@launch
                }

                // The place's own location is preferred; otherwise the resolved delivery address
                // is geocoded.
                val coordinate = place?.location ?: locateAddress(deliveryAddress)
                if (coordinate == null) {
                    mutableAlert.postValue(BasketItemUpdate.Unavailable.toResource())
                    return@launch
                }

                val latLng = LatLng(coordinate.latitude, coordinate.longitude)
                // Candidate stores are limited to a radius around the delivery coordinate.
                val filter = StoreFilter(RadiusFilter(latLng))
                val stores = storeRepository.fetch(filter)

                // With no nearby stores, the alert instead describes which services the currently
                // selected store can still offer.
                if (stores.isEmpty()) {
                    updateServiceOptions(selectedStore)
                    return@launch
                }

                val store = findNearestStore(coordinate, stores, selectedStore)

                if (store == null) {
                    updateServiceOptions(selectedStore)
                    return@launch
                }

                // The dispatch schedule is read from the original data source and stored on the
                // chosen store under the dispatch order type's string key.
                val schedule = storeScheduleRepository.fetchSchedule(store, OrderType.Dispatch, DataSource.ORIGINAL)
                store.addStoreSchedule(OrderType.of(BasketDiscountHelper.DISPATCH).toString(), schedule)

                // The address is handed to checkout only when the caller asks for it.
                if (sendToCheckout) CheckoutService.getInstance().saveAddress(deliveryAddress)
                mutableDeliveryResult.postValue(Resource(DeliveryResult(store, deliveryAddress)))
            } catch (e: Exception) {
                // Any other exception posts Failure; because return@launch happens inside try, the
                // finally block also clears loading on every early exit.
                Logger.instance.e(e)
                mutableAlert.postValue(BasketItemUpdate.Failure(e).toResource())
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    fun selectAddress(address: DeliveryAddress) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableLoading.postValue(true)
                // loadStores launches its own coroutine, which sets and clears loading
                // independently of this one.
                deliveryRepository.select(address)
                loadStores()
            } catch (e: Exception) {
                Logger.instance.e(e)
                mutableAlert.postValue(BasketItemUpdate.Error(e).toResource())
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * Posts the repository's saved addresses; a failure is only logged and leaves the previous
     * list in place.
     */
    private fun loadStores() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableLoading.postValue(true)
                mutableAddresses.postValue(deliveryRepository.loadAddresses())
            } catch (e: Exception) {
                Logger.instance.e(e)
            } finally {
                mutableLoading.postValue(false)
            }
        }
    }

    private suspend fun resolvePlace(place: Place): DeliveryAddress? = withContext(Dispatchers.IO) {
        val geocoder = Geocoder(DrabeLioApplication.context, java.util.Locale.getDefault())
        val builder = StreetAddress.Builder()

        try {
            (geocoder.getFromLocationName(place.address, 1) as List<Address>?)?.takeIf { it.isNotEmpty() }?.let {
                val result: Address = it[0]
                var street = ""

                // Builds the street from number and road, e.g. "12" and "Main St" give "12 Main
                // St", only "Main St" gives "Main St", and with neither the premises name is used.
                if (result.subThoroughfare != null) {
                    street = result.subThoroughfare
                }
                if (result.thoroughfare != null) {
                    if (street.isNotEmpty()) street += " "
                    street += result.thoroughfare
                }

                if (street.isEmpty() && result.premises != null) {
                    street = result.premises
                }
                builder.setStreet(street)
                if (result.postalCode != null) builder.setPostcode(result.postalCode)
                // City falls back to the administrative area when no locality is reported.
                if (result.locality != null) {
                    builder.setCity(result.locality)
                } else if (result.adminArea != null) {
                    builder.setCity(result.adminArea)
                }

                return@withContext builder.build()
            }
        } catch (e: IOException) {
            // Only IOException is swallowed here; other exceptions reach the catch in selectStore.
            Logger.instance.e(e)
        }

        null
    }

    /**
     * Geocodes the formatted address with the US locale and takes the first match's latitude and
     * longitude; null when the address is null or nothing matches.
     */
    private suspend fun locateAddress(deliveryAddress: DeliveryAddress?): Coordinate? = withContext(Dispatchers.IO) {
        deliveryAddress?.let {
            val geocoder = Geocoder(DrabeLioApplication.context, java.util.Locale.US)
            val addresses = geocoder.getFromLocationName(deliveryAddress.format(), 1)

            addresses?.takeIf { it.isNotEmpty() }?.let {
                val address = it.firstOrNull()
                address?.let { LatLng(it.latitude, it.longitude) }
            }
        }
    }

    // Keeps the selected store if it is among the results, otherwise picks the closest dispatch store.
    private fun findNearestStore(dataLocation: Coordinate, stores: List<Store>, selectedStore: Store): Store? {
        return try {
            stores.firstOrNull { it.id == selectedStore.id } ?: let {
                val location = LatLng(dataLocation.latitude, dataLocation.longitude)
                // Only stores whose extra is flagged and that support dispatch compete, ranked by
                // Coordinate.distanceBetween from the delivery point.
                stores.filter { it.extraOf()?.isFlagged == true && it.isSupportsDispatch }
                        .minBy { store -> Coordinate.distanceBetween(location, LatLng(store.latitude, store.longitude)) }
            }
        } catch (e: Exception) {
            // Any exception here is logged and yields null, which selectStore handles like an
            // empty store list.
            Logger.instance.e(e)
            null
        }
    }

    private fun updateServiceOptions(selectedStore: Store) {
        // In-store counts as unavailable unless the store lacks hasFlag and supports order ahead;
        // then it is unavailable only when isFlagged is exactly false, so a store with no extra
        // counts as available.
        val instoreServiceUnavailable = if (selectedStore.extraOf()?.hasFlag != true && selectedStore.isSupportsOrderAhead) selectedStore.extraOf()?.isFlagged == false else true
        // The same rule applies to Elvetro, gated on Elvetro and order-ahead support instead of
        // hasFlag.
        val elvetroServiceUnavailable = if (selectedStore.isSupportsElvetro && selectedStore.isSupportsOrderAhead) selectedStore.extraOf()?.isFlagged == false else true
        mutableAlert.postValue(BasketItemUpdate.ServiceOptions(
            instoreUnavailable = instoreServiceUnavailable,
            elvetroUnavailable = elvetroServiceUnavailable
        ).toResource())
    }
}
