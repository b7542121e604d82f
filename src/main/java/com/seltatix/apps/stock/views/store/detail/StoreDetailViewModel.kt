/*
 * Backs a store detail screen: it gets a store from navigation arguments, the cache or the
 * original source, makes sure the store's schedule is loaded, and lets the user toggle the store
 * as a favourite. initialize must be called first, because it sets scheduleDeliveryModel, which
 * scheduleStateOf reads. Results reach the view through four LiveData streams: the store, its
 * schedule state, a loading flag, and one-off events wrapped in Resource. Background work runs in
 * viewModelScope on the IO dispatcher and publishes its results with postValue.
 */
package com.seltatix.apps.stock.views.store.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import common.Resource
import app.analytics.MParticleEventLogger
import app.checkout.order.loadSchedules
import app.location.DataSource
import app.location.SearchCriteria
import app.location.query.StoreQuery
import app.location.request.StoreRequest
import criteria.OrderCriteria
import delivery.DeliveryMode2
import favorites.FavoriteStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.StoreRepository
import storehours.StoreScheduleState
import user.UserRepository
import logging.Logger

class StoreDetailViewModel(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>,
    mParticleAnalytics: MParticleEventLogger,
) : ViewModel() {

    private val analytics: MParticleEventLogger = mParticleAnalytics

    private val mutableScheduleState: MutableLiveData<StoreScheduleState> = MutableLiveData()
    val scheduleState: LiveData<StoreScheduleState>
        get() = mutableScheduleState

    private val mutableStoreState: MutableLiveData<Store> = MutableLiveData()
    val storeState: LiveData<Store>
        get() = mutableStoreState

    private val mutableLoadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: LiveData<Boolean>
        get() = mutableLoadingState

    /**
     * Carries outcomes that the screen reacts to once: invalid arguments, a store that was not
     * found, load or favourite failures, and a required login.
     */
    private val mutableEventState: MutableLiveData<Resource<StoreDetailEvent>> = MutableLiveData()
    val eventState: LiveData<Resource<StoreDetailEvent>>
        get() = mutableEventState

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, and every
     * schedule state is built from it.
     */
    lateinit var scheduleDeliveryModel: DeliveryMode

    fun initialize(
        args: StoreDetailFragmentArgs,
        scheduleDeliveryModel: DeliveryMode
    ) {
        this.scheduleDeliveryModel = scheduleDeliveryModel

        // Sources are tried in this order: a store passed directly, then storeId, then
        // storeNumber. Blank strings count as absent, so an id made only of spaces falls through
        // to the number.
        val store = args.storeWrapper?.store
        if (store != null) {
            onStoreLoaded(store)
        } else if (args.storeId.isNotBlank()) {
            Logger.i("loading store by id = ${args.storeId}")
            loadStoreByCriteria(StoreRequest(args.storeId))
        } else if (args.storeNumber.isNotBlank()) {
            Logger.i("loading store by number = ${args.storeNumber}")
            loadStoreByCriteria(StoreQuery(args.storeNumber))
        } else {
            Logger.i("Invalid StoreDetailsParams = $args (${args.storeId}, ${args.storeNumber}, ${args.storeWrapper} ${args.isFromLink})")
            mutableEventState.postValue(Resource(StoreDetailEvent.InvalidParams))
        }
    }

    private fun loadStoreByCriteria(storeCriteria: SearchCriteria) {
        viewModelScope.launch(Dispatchers.IO) {
            // True means onStoreLoaded has started its own hours job, and that job posts false
            // when it finishes.
            var hoursLoading = false
            try {
                Logger.i("Loading store by storeCriteria = $storeCriteria")
                mutableLoadingState.postValue(true)
                // The original source is queried only when the cache returns no store. Only the
                // first match is used, so if several stores match the criteria, the first one is
                // shown.
                val store = storeRepository.findStores(storeCriteria, DataSource.CACHE).firstOrNull()
                    ?: storeRepository.findStores(storeCriteria, DataSource.ORIGINAL).firstOrNull()
                if (store != null) {
                    hoursLoading = !store.isStoreScheduleAvailable
                    onStoreLoaded(store)
                } else {
                    mutableEventState.postValue(
                        Resource(
                            StoreDetailEvent.StoreNotFound(
                                storeCriteria
                            )
                        )
                    )
                }
            } catch (t: Throwable) {
                Logger.e(t, "Failed to load store")
                mutableEventState.postValue(Resource(StoreDetailEvent.LoadFailed(t)))
            } finally {
                // Clears the loading flag after success, not-found and failure alike, unless a store
                // hours load is still running and will clear it itself.
                if (!hoursLoading) mutableLoadingState.postValue(false)
            }
        }
    }

    private fun onStoreLoaded(store: Store) {
        Logger.i("storeLoaded(${store.id})")
        // The store is posted before its hours are known, so the screen can show it while the
        // schedule loads.
        mutableStoreState.postValue(store)
        // When hours are already present, the schedule state is posted at once and the loading
        // flag is left unchanged.
        if (store.isStoreScheduleAvailable) {
            mutableScheduleState.postValue(scheduleStateOf(store))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    Logger.i("loading store hours")
                    mutableLoadingState.postValue(true)
                    loadSchedules(store)
                    // scheduleStateOf reads the same store object after loadSchedules returns, so
                    // the state reflects whatever schedule the store holds at that point.
                    mutableScheduleState.postValue(scheduleStateOf(store))
                } catch (t: Throwable) {
                    // On failure no schedule state is posted, so observers keep any earlier value.
                    Logger.e(t, "Failed to load store hours")
                } finally {
                    mutableLoadingState.postValue(false)
                }
            }
        }
    }

    /** The store's hours for the mode, as the screen shows them; a store without them counts as closed. */
    private fun scheduleStateOf(store: Store): StoreScheduleState =
        store.getStoreSchedule(DeliveryMode2.fromDeliveryMode(scheduleDeliveryModel).`val`)
            ?.let { StoreScheduleState.ofSchedule(it) } ?: StoreScheduleState.closed()

    private fun sendFavoriteAnalytics(store: Store, isFavorite: Boolean) {
        // Joins the store numbers of the cached OrderCriteria stores with commas. When isFavorite
        // is true, entries with the toggled store's number are dropped. Example: with cached
        // numbers 12 and 34 and a removal of 34, the result is "12"; when adding, all cached
        // numbers are kept.
        val allStoreNumbers: String = storeRepository.findStores(OrderCriteria, DataSource.CACHE)
            .filter { !(isFavorite && it.storeNumber == store.storeNumber) }
            .joinToString(",") { it.storeNumber }
        // isFavorite is the value before the toggle: a favourite that was there is removed.
        if (isFavorite) {
            analytics.removeOrderingFavorite(
                store.storeNumber, allStoreNumbers, userRepository.currentUser()?.emailAddress
            )
        } else {
            analytics.addOrderingFavorite(
                store.storeNumber, allStoreNumbers, userRepository.currentUser()?.emailAddress
            )
        }
    }

    fun toggleFavorite(store: Store) {
        // When the user is not logged in, only the event is posted: there is no favourite change
        // and no loading flag.
        if (!userRepository.isLoggedIn()) {
            mutableEventState.postValue(Resource(StoreDetailEvent.NotLoggedIn))
            return
        }
        // Captured before the coroutine starts, so the value before the toggle is the one inverted
        // and reported to analytics.
        val isFavorite = store.isFavorite
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableLoadingState.postValue(true)
                favoriteStoreRepository.setFavorite(store, !isFavorite)
                // Re-reads the store after the change, from the cache first and then the original
                // source. requireNotNull throws when both miss, and the catch turns that into
                // FavoriteFailed.
                val updatedStore =
                    storeRepository.findStore(StoreRequest(store.id), DataSource.CACHE)
                        ?: requireNotNull(
                            storeRepository.findStore(
                                StoreRequest(store.id),
                                DataSource.ORIGINAL
                            )
                        )
                mutableStoreState.postValue(updatedStore)
                // Analytics run last, so a failure inside them is reported as FavoriteFailed after
                // the favourite change and the new store state have already been posted.
                sendFavoriteAnalytics(store, isFavorite)
            } catch (t: Throwable) {
                mutableEventState.postValue(Resource(StoreDetailEvent.FavoriteFailed(t)))
            } finally {
                // Cleared in every outcome, including failure.
                mutableLoadingState.postValue(false)
            }
        }
    }
}
