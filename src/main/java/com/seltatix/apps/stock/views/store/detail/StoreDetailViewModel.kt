package com.seltatix.apps.stock.views.store.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import common.Resource
import hk.Dispatchers
import hk.launch
import ke.StoreChecks
import ph.StoreCriteria
import sh.FavoriteStoreRepository
import sh.StoreRepository
import user.UserRepository
import logging.Logger
import uh.DataSource
import wh.StoreIdQuery
import wh.StoreQuery
import xd.AnalyticsTracker
import xi.StoreNumberQuery

/**
 * Loads one store for the detail screen and exposes it, its schedule, a loading flag and one-off
 * events as LiveData.
 */
class StoreDetailViewModel(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository<Store>,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>,
    mParticleAnalytics: AnalyticsTracker,
) : ViewModel() {

    private val analytics: AnalyticsTracker = mParticleAnalytics

    private val mutableScheduleState: MutableLiveData<StoreSchedule2> = MutableLiveData()
    val scheduleState: LiveData<StoreSchedule2>
        get() = mutableScheduleState

    private val mutableStoreState: MutableLiveData<Store> = MutableLiveData()
    val storeState: LiveData<Store>
        get() = mutableStoreState

    private val mutableLoadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: LiveData<Boolean>
        get() = mutableLoadingState

    private val mutableEventState: MutableLiveData<Resource<StoreDetailEvent>> = MutableLiveData()
    val eventState: LiveData<Resource<StoreDetailEvent>>
        get() = mutableEventState

    /**
     * Read by onStoreLoaded; accessing it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scheduleDeliveryModel: DeliveryMode

    fun initialize(
        args: StoreDetailParams,
        scheduleDeliveryModel: DeliveryMode
    ) {
        // Assigned first because onStoreLoaded reads it synchronously when the store arrives in
        // args.
        this.scheduleDeliveryModel = scheduleDeliveryModel

        // Lookup order: a store passed in args, then the id, then the number; blank id or number
        // is skipped. With none usable, only an InvalidParams event is posted.
        val store = args.storeWrapper?.store
        if (store != null) {
            onStoreLoaded(store)
        } else if (args.storeId.isNotBlank()) {
            Logger.i("loading store by id = ${args.storeId}")
            loadStoreByCriteria(StoreIdQuery(args.storeId))
        } else if (args.storeNumber.isNotBlank()) {
            Logger.i("loading store by number = ${args.storeNumber}")
            loadStoreByCriteria(StoreNumberQuery(args.storeNumber))
        } else {
            Logger.i("Invalid StoreDetailsParams = $args (${args.storeId}, ${args.storeNumber}, ${args.storeWrapper} ${args.isFromLink})")
            mutableEventState.postValue(Resource(StoreDetailEvent.InvalidParams))
        }
    }

    private fun loadStoreByCriteria(storeCriteria: StoreCriteria) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Logger.i("Loading store by storeCriteria = $storeCriteria")
                mutableLoadingState.postValue(true)
                // Cache first; the original source is queried only when the cache has no match. An
                // empty result from both posts StoreNotFound.
                val store = storeRepository.getStores(storeCriteria, DataSource.CACHE).firstOrNull()
                    ?: storeRepository.getStores(storeCriteria, DataSource.ORIGINAL).firstOrNull()
                if (store != null) {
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
                // Clears the loading flag after success, not-found and failure alike.
                mutableLoadingState.postValue(false)
            }
        }
    }

    private fun onStoreLoaded(store: Store) {
        Logger.i("storeLoaded(${store.id})")
        mutableStoreState.postValue(store)
        // A ready schedule is posted synchronously; otherwise the store is validated on IO first.
        // Failures there are only logged, leaving scheduleState unchanged.
        if (store.isStoreScheduleAvailable) {
            mutableScheduleState.postValue(
                ScheduleWrapper.from(store.getStoreSchedule(scheduleDeliveryModel))
            )
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    Logger.i("loading store hours")
                    mutableLoadingState.postValue(true)
                    StoreChecks.validate(store)
                    mutableScheduleState.postValue(
                        ScheduleWrapper.from(store.getStoreSchedule(scheduleDeliveryModel))
                    )
                } catch (t: Throwable) {
                    Logger.e(t, "Failed to load store hours")
                } finally {
                    mutableLoadingState.postValue(false)
                }
            }
        }
    }

    private fun sendFavoriteAnalytics(store: Store, isFavorite: Boolean) {
        // When isFavorite is true the store's own number is dropped; e.g. cached numbers 1, 2, 3
        // with store 2 give "1,3". Otherwise all cached numbers are joined.
        val allStoreNumbers: String = storeRepository.getStores(StoreQuery, DataSource.CACHE)
            .filter { !(isFavorite && it.storeNumber == store.storeNumber) }
            .joinToString(",") { it.storeNumber }
        if (isFavorite) {
            analytics.trackFavoriteStore(
                store.storeNumber, allStoreNumbers, userRepository.currentUser()?.emailAddress
            )
        } else {
            analytics.trackStoreView(
                store.storeNumber, allStoreNumbers, userRepository.currentUser()?.emailAddress
            )
        }
    }

    fun toggleFavorite(store: Store) {
        // Without a login only a NotLoggedIn event is posted and no repository is touched.
        if (!userRepository.isLoggedIn()) {
            mutableEventState.postValue(Resource(StoreDetailEvent.NotLoggedIn))
            return
        }
        // Captured before launching so setFavorite and the analytics call both work from the
        // pre-toggle value.
        val isFavorite = store.isFavorite
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableLoadingState.postValue(true)
                favoriteStoreRepository.setFavorite(store, !isFavorite)
                // Re-read after setFavorite, cache then original; if both miss, requireNotNull
                // throws and the catch posts FavoriteFailed.
                val updatedStore =
                    storeRepository.getStore(StoreIdQuery(store.id), DataSource.CACHE)
                        ?: requireNotNull(
                            storeRepository.getStore(
                                StoreIdQuery(store.id),
                                DataSource.ORIGINAL
                            )
                        )
                mutableStoreState.postValue(updatedStore)
                sendFavoriteAnalytics(store, isFavorite)
            } catch (t: Throwable) {
                mutableEventState.postValue(Resource(StoreDetailEvent.FavoriteFailed(t)))
            } finally {
                mutableLoadingState.postValue(false)
            }
        }
    }
}
