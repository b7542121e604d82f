/*
 * Turns a picked place or typed address into a dispatch store for delivery, and also loads and
 * saves the user's delivery addresses. selectDeliveryStore geocodes the input, runs an area search
 * for stores around the coordinates, and picks the selected store or the nearest qualifying one.
 * It then attaches that store's dispatch schedule and posts the store with the address to
 * navigation. Every other outcome of that flow goes to serviceFlags: Idle, AddressOutOfRange with
 * pickup visibility flags, or an error. Each coroutine runs on the IO dispatcher, setting loading
 * true at the start and false in its finally block.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delivery2.AddressFormatter
import app.delivery2.isComplete
import app.delivery2.DeliveryAddressWrapper
import app.location.area.GeoCircle
import app.data.BasketManager
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.apps.stock.DrabeLioApplication
import common.Resource
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.DeliveryAddress
import app.location.Location2
import logging.Logger
import delivery.DeliveryMode2
import app.model.common.DataSourceMode
import model.DefaultAddress
import app.model.common.DefaultLocation
import app.model.common.DeliveryType
import places.Place
import app.checkout.repository.DeliveryAddressRepository
import data.schedule.ScheduleProvider
import app.location.request.AreaRequest
import stores.StoreExtras
import repository.StoreRepository

class DeliveryViewModel(
    private val storeRepository: StoreRepository,
    private val storeScheduleRepository: ScheduleProvider,
    private val deliveryRepository: DeliveryAddressRepository
) : ViewModel() {

    /**
     * Receives only the successful result of selectDeliveryStore: the chosen store paired with the
     * address it will deliver to.
     */
    private var _navigation = MutableLiveData<Resource<DeliveryAddressWrapper>>()
    val navigation: LiveData<Resource<DeliveryAddressWrapper>> = _navigation

    /**
     * Saved delivery addresses from the repository, fetched at construction for logged-in users
     * and again after each successful save.
     */
    private var _stores = MutableLiveData<List<DeliveryAddress>>()
    val stores: LiveData<List<DeliveryAddress>> = _stores

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Carries the non-navigation outcomes of selectDeliveryStore and the save error, so the screen
     * has to observe both this and navigation.
     */
    private var _serviceFlags = MutableLiveData<Resource<DeliveryState>>()
    val serviceFlags: LiveData<Resource<DeliveryState>> = _serviceFlags

    init {
        // Without a login nothing is fetched here, and stores has no value until a save succeeds.
        if (DrabeLioApplication.isLoggedIn) {
            loadStores()
        }
    }

    /** Resolves the dispatch store for the delivery address and publishes it to [navigation]; failures are published to [serviceFlags]. */
    fun selectDeliveryStore(
        place: Place? = null,
        selectedStore: Store,
        addressForOutOfRangeCheck: DeliveryAddress? = null,
        persistAddressToBasketManager: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used throughout because these bodies run on an IO thread.
            _loading.postValue(true)
            try {
                // A picked place is geocoded into an address; otherwise the given address is used.
                val address: DeliveryAddress? =
                    if (place != null) geocodeAddress(place) else addressForOutOfRangeCheck
                // An unusable address ends quietly as Idle rather than as an error. geocodeAddress
                // returns null on no match or an IOException, so those cases also land here.
                if (address == null || !address.isComplete()) {
                    _serviceFlags.postValue(DeliveryState.Idle.toUiState())
                    return@launch
                }
                // Coordinates come from the place when it has them, else from geocoding the address.
                val location = place?.location ?: resolveCoordinates(address)
                if (location == null) {
                    _serviceFlags.postValue(DeliveryState.Idle.toUiState())
                    return@launch
                }
                // The store query is an area search centred on the delivery coordinates and read
                // in ORIGINAL data source mode.
                val searchCriteria =
                    AreaRequest(GeoCircle(DefaultLocation(location.latitude, location.longitude)))
                val storesFound = storeRepository.findStores(searchCriteria, DataSourceMode.ORIGINAL)
                // An empty result posts the out-of-range state once and skips the nearest-store
                // search.
                if (storesFound.isEmpty()) {
                    updateServiceFlags(selectedStore)
                    return@launch
                }
                val dispatchStore = findNearestDispatchStore(location, storesFound, selectedStore)
                // Null means the selected store was not in the results and no other result both
                // allows ordering and supports dispatch, so this gives the same out-of-range state
                // as an empty search.
                if (dispatchStore == null) {
                    updateServiceFlags(selectedStore)
                    return@launch
                }

                // The schedule is stored on the store object under the dispatch mode key, so the
                // store posted to navigation already carries it.
                val storeSchedule = storeScheduleRepository.getSchedule(
                    dispatchStore,
                    DeliveryMode2.Dispatch,
                    DataSourceMode.ORIGINAL
                )
                dispatchStore.addStoreSchedule(
                    DeliveryMode2.fromDeliveryMode(DeliveryType.DISPATCH).`val`,
                    storeSchedule
                )

                // The basket's customer changes only when the caller asks for it, and only after
                // every check has passed.
                if (persistAddressToBasketManager) {
                    BasketManager.getInstance().updateCustomer(address)
                }
                _navigation.postValue(Resource(DeliveryAddressWrapper(dispatchStore, address)))
            } catch (ex: Exception) {
                Logger.e(ex)
                _serviceFlags.postValue(DeliveryState.DeliveryApiError(ex).toUiState())
            } finally {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Saves the address, then refreshes stores. A failure is published as
     * RemoveDeliveryAddressError.
     */
    fun saveDeliveryAddress(address: DeliveryAddress) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                deliveryRepository.saveAddress(address)
                // loadStores starts its own coroutine, so this returns at once. The finally below
                // posts loading false while that reload manages its own loading flag.
                loadStores()
            } catch (ex: Exception) {
                Logger.e(ex)
                _serviceFlags.postValue(DeliveryState.RemoveDeliveryAddressError(ex).toUiState())
            } finally {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Fetch errors are only logged, and stores keeps whatever value it had.
     */
    private fun loadStores() {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                val storeList = deliveryRepository.fetchStores()
                _stores.postValue(storeList)
            } catch (ex: Exception) {
                Logger.e(ex)
            } finally {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Uses only the first geocoder match. Street is built from house number and street name,
     * falling back to premises, and city is locality, falling back to admin area.
     */
    private suspend fun geocodeAddress(place: Place): DeliveryAddress? {
        return withContext(Dispatchers.IO) {
            val geocoder = Geocoder(DrabeLioApplication.getInstance(), Locale.getDefault())
            val builder = DefaultAddress.Builder()
            try {
                val addresses = geocoder.getFromLocationName(place.address, 1)
                if (addresses!!.isNotEmpty()) {
                    var street = ""
                    val addr = addresses[0]
                    if (addr.subThoroughfare != null) {
                        street += addr.subThoroughfare
                    }
                    if (addr.thoroughfare != null) {
                        val thoroughfare = addr.thoroughfare
                        // A space is added only when a house number came first. For example,
                        // subThoroughfare "12" and thoroughfare "Main St" give "12 Main St", and a
                        // lone thoroughfare gives "Main St".
                        street += if (street.isNotEmpty()) " $thoroughfare" else thoroughfare
                    }
                    // Premises replaces the street only when neither house number nor street name
                    // was present.
                    if (street.isEmpty() && addr.premises != null) {
                        street = addr.premises
                    }
                    builder.setStreet(street)

                    if (addr.postalCode != null) {
                        builder.setPostalCode(addr.postalCode)
                    }

                    if (addr.locality != null) {
                        builder.setCity(addr.locality)
                    } else if (addr.adminArea != null) {
                        builder.setCity(addr.adminArea)
                    }
                    return@withContext builder.build()
                }
            } catch (e: IOException) {
                Logger.e(e)
            }
            null
        }
    }

    /**
     * Geocodes the single-line form of [addressForGeocoding] into coordinates used to look up
     * nearby stores.
     */
    private suspend fun resolveCoordinates(addressForGeocoding: DeliveryAddress?): Location2? {
        return withContext(Dispatchers.IO) {
            if (addressForGeocoding == null) return@withContext null
            // This lookup uses US locale, whereas geocodeAddress uses the device default.
            val geocoder = Geocoder(DrabeLioApplication.getInstance(), Locale.US)
            val formatted = AddressFormatter.formatAddress(addressForGeocoding)
            // The address is flattened to one line by AddressFormatter before lookup, and only the
            // first match's latitude and longitude are kept.
            val list = geocoder.getFromLocationName(formatted, 1)
            val coords = list?.firstOrNull()
            if (coords != null) DefaultLocation(coords.latitude, coords.longitude) else null
        }
    }

    /**
     * Returns [targetStore] when it is among [stores], otherwise the closest store that allows
     * ordering and supports dispatch; null when there is none.
     */
    private fun findNearestDispatchStore(deliveryPlace: Location2, stores: List<Store>, targetStore: Store): Store? {
        var returnStore: Store? = null
        try {
            // An id match is returned as is, even if that store would fail the ordering and
            // dispatch filter below.
            for (store in stores) {
                if (store.id == targetStore.id) {
                    returnStore = store
                    break
                }
            }
            if (returnStore == null) {
                val deliveryPlaceLocation = DefaultLocation(deliveryPlace.latitude, deliveryPlace.longitude)

                // Stores without extras count as not allowing ordering. If nothing qualifies,
                // minBy throws on the empty list and the catch leaves the result null.
                returnStore = stores
                    .filter { s ->
                        val extra = StoreExtras.forStore(s)
                        extra?.allowOrdering == true && s.isSupportsDispatch
                    }
                    .map {
                        val latLng = DefaultLocation(
                            it.latitude,
                            it.longitude
                        )
                        Pair(it, latLng)
                    }
                    .minBy { (_, latLng) ->
                        deliveryPlaceLocation.distance(latLng)
                    }.first
            }
        } catch (ex: Exception) {
            Logger.e(ex)
        }
        return returnStore
    }

    /** Publishes which pickup services to hide when the address cannot be served by dispatch. */
    private fun updateServiceFlags(store: Store) {
        // Pickup is hidden when extras ask for it or order-ahead is unsupported. Otherwise it is
        // hidden only when extras explicitly set allowOrdering to false, so a store with
        // order-ahead and no extras keeps pickup visible.
        val hidePickup =
            if ((StoreExtras.forStore(store)?.hidePickup == true) || !store.isSupportsOrderAhead) true
            else StoreExtras.forStore(store)?.allowOrdering == false
        // The same rule applies to Elvetro, with Elvetro support in place of the hidePickup extra.
        // Missing extras again leave it visible unless a support flag is off.
        val hideElvetro =
            if (!store.isSupportsElvetro || !store.isSupportsOrderAhead) true
            else StoreExtras.forStore(store)?.allowOrdering == false
        // Both flags travel in one AddressOutOfRange state, so the screen updates pickup and
        // Elvetro together.
        _serviceFlags.postValue(
            DeliveryState.AddressOutOfRange(
                hidePickUp = hidePickup,
                hideElvetro = hideElvetro
            ).toUiState()
        )
    }

}
