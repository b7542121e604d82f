/*
 * Drives a location-search screen: it turns a set of store pages into live per-page lists of page
 * data, tracks loading and error events, and handles favorite toggles. configurePages subscribes
 * to the user stream, and each user emission builds a new PagesSetup and diffs it against the
 * current one, unsubscribing removed pages and subscribing kept or added ones. Each page
 * subscription filters stores, builds one PageData per store with an optional schedule, and writes
 * the list into a shared map guarded by a mutex. Results for pages no longer in the setup are
 * dropped. pagesSetupState and pagesDataState hold the latest values that the LiveData fields
 * mirror.
 */
package com.seltatix.drabelio.feature.location.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import cm.Subscription
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.LocationsPage
import com.seltatix.drabelio.feature.location.search.pages.PageData
import com.seltatix.drabelio.feature.location.search.pages.PageKey
import com.seltatix.drabelio.feature.location.search.pages.PageLoadState
import com.seltatix.drabelio.feature.location.search.pages.PageType
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import ph.CustomerAccount
import rx.schedulers.Schedulers
import sh.FavoriteStoreRepository
import sm.CompositeDisposable
import logging.Logger
import uh.DataSource
import wh.StoreQuery
import xd.AnalyticsTracker
import xd.PreferencesRepository
import xi.isHiddenFromFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import user.UserRepository
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class LocationSearchViewModel(
    private val storeRepository: rh.Repository<Store>,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>,
    private val storeScheduleRepository: ui.StoreScheduleRepository,
    private val userRepository: UserRepository,
    private val mParticleAnalytics: AnalyticsTracker,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    companion object {
        /**
         * Returns the given setup unchanged and ignores the user resource.
         */
        val defaultPagesSetupFactory: (PagesSetup, common.Resource<CustomerAccount?>) -> PagesSetup =
            { pageSetup, _ -> pageSetup }
    }

    /**
     * True only when onboarding is not complete and location permission has not been given.
     */
    val isLocationAvailable: Boolean get() = !preferencesRepository.isOnBoardingComplete && !preferencesRepository.isLocationPermissionGiven

    fun refreshPreferences() {
        preferencesRepository.refreshPreferences()
    }

    /**
     * Must be set through configurePages before any page subscription emits, since the mapping
     * step reads it.
     */
    lateinit var locationSearchSetup: LocationSearchSetup
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private val pageObservations: MutableMap<LocationsPage, Subscription> = mutableMapOf()
    /**
     * Read again at each emission and each fresh load, so a new filter applies from the next
     * emission of every page.
     */
    var storeFilter: (Store) -> Boolean = { true }

    private val pageMutex = Mutex()
    private val pagesSetupState = AtomicReference<PagesSetup>(PagesSetup())
    private val pagesSetupLive = MutableLiveData<PagesSetup>()
    val pagesSetup: LiveData<PagesSetup> = pagesSetupLive
    val currentPagesSetup: PagesSetup get() = pagesSetupState.get()

    private val pagesDataState = AtomicReference<Map<PageKey, List<PageData>>?>()
    private val pagesDataLive = MutableLiveData<Map<PageKey, List<PageData>>>()
    val pagesData: LiveData<Map<PageKey, List<PageData>>> = pagesDataLive

    private val storeResultLive = MutableLiveData<fh.Event<Store>>()
    val storeResult: LiveData<fh.Event<Store>> = storeResultLive

    private val errorLive = MutableLiveData<fh.Event<Throwable>>()
    val errorEvents: LiveData<fh.Event<Throwable>> = errorLive

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Counts running fresh loads; the loading flag stays true until this returns to zero.
     */
    private val activeLoads = AtomicInteger()
    val loading: LiveData<Boolean> = loadingState.distinctUntilChanged()
    private val refreshLive = MutableLiveData<fh.Event<Unit>>()
    val refreshEvent: LiveData<fh.Event<Unit>> = refreshLive

    /**
     * Holds the last user emission and is the email source when a store is favorited.
     */
    private var currentUser: common.Resource<CustomerAccount?> = common.Resource.Initial

    fun configurePages(
        locationSearchSetup: LocationSearchSetup,
        pagesSetup: PagesSetup,
        pageSetupFactory: (PagesSetup, common.Resource<CustomerAccount?>) -> PagesSetup,
    ) {
        this.locationSearchSetup = locationSearchSetup
        // Each user emission rebuilds the setup from the original pagesSetup argument, not from
        // the previous result, so the factory sees the same base every time. currentUser is
        // updated only after the new setup has been applied.
        subscriptions.add(userRepository.observeUser().subscribe { userResult ->
            Logger.debug("updatePagesSetup from userUpdate")
            val result = pageSetupFactory(pagesSetup, userResult)
            updatePagesSetup(result)
            currentUser = userResult
        })
    }

    private fun addObservation(locationsPage: LocationsPage) {
        Logger.debug("addObservation($locationsPage)")
        triggerFreshContentLoading(locationsPage)
        pageObservations[locationsPage] = storeRepository.observe(locationsPage.query).subscribeOn(Schedulers.io())
            .map { it.filter(storeFilter) }
            .map {
                // runBlocking waits for all schedule lookups. awaitAll returns the pages in the
                // order of the filtered store list, so the page order follows the repository's
                // order.
                runBlocking(Dispatchers.IO) {
                    it
                        .filter { store -> !(locationSearchSetup.pageType == PageType.Favorites && store.isHiddenFromFavorites()) }
                        .map { store -> async { createPage(store, locationSearchSetup) } }
                        .awaitAll()
                }
            }.subscribe({ runBlocking { updatePageData(locationsPage, it) } }, {
                Logger.error(it, "Failed to observe stores")
                emitError(it)
            })
    }

    private fun removeObservation(pageToRemove: LocationsPage) {
        Logger.debug("removeObservation($pageToRemove)")
        pageObservations.remove(pageToRemove)?.unsubscribe()
    }

    private fun updateObservation(locationsPage: LocationsPage) {
        Logger.debug("updateObservation($locationsPage) remove AND add happens")
        // Removing first unsubscribes the old stream before a new one is subscribed and a new
        // fresh load starts.
        removeObservation(locationsPage)
        addObservation(locationsPage)
    }

    private fun triggerFreshContentLoading(page: LocationsPage) {
        Logger.debug("triggerFreshContentLoadingForPage($page)")
        // Load failures are only logged, never emitted as error events. Every load is counted
        // off in every case, and the loading flag clears when the last running load ends.
        viewModelScope.launch (Dispatchers.IO) {
            // The lock keeps each count change paired with its post. Example: two loads start
            // (count 2), one ends (1, still true), then the other ends (0, false).
            synchronized(activeLoads) { loadingState.postValue(activeLoads.incrementAndGet() > 0) }
            try {
                storeRepository.load(page.query, DataSource.ORIGINAL).filter(storeFilter)
            } catch (throwable: Throwable) {
                Logger.warn(throwable, "failed to loadPage($page)")
                emptyList<Store>()
            } finally {
                synchronized(activeLoads) { loadingState.postValue(activeLoads.decrementAndGet() > 0) }
            }
        }
    }

    /**
     * Uses LocationsPage equality, so a page whose fields have changed no longer counts as
     * current.
     */
    private fun isCurrentPage(page: LocationsPage) = pagesSetupState.get().pages.contains(page)

    private suspend fun updatePageData(page: LocationsPage, stores: List<PageData>) {
        Logger.debug("updatePageData($page, $stores)")
        // The mutex serializes the read-copy-write of the map across concurrent page
        // subscriptions, so no update is lost.
        pageMutex.lock()
        try {
            if (!isCurrentPage(page)) {
                Logger.debug("updatePageData($page, count = ${stores.size}) page is outdated setup is = $pagesSetup")
                return
            }
            // A fresh map is built, so the value already posted is never changed. An empty list
            // still replaces earlier data for the key.
            pagesDataState.get().orEmpty().let {
                it.toMutableMap().apply { this[page.pageKey] = stores }
            }.also {
                Logger.debug("updatePageData($page, $stores) newValue = $it")
                pagesDataState.set(it)
                pagesDataLive.postValue(it)
            }
        } finally {
            pageMutex.unlock()
        }
    }

    private fun updatePagesSetup(pagesSetup: PagesSetup) {
        Logger.debug("updatePagesSetup($pagesSetup)")
        val currentPages = pagesSetupState.get().pages
        val updatedPages = pagesSetup.pages
        // set state to new state
        pagesSetupState.set(pagesSetup)
        pagesSetupLive.postValue(pagesSetupState.get())

        // clean up removed, refresh kept, observe added
        currentPages.filter { !updatedPages.contains(it) }.forEach(::removeObservation)
        // Kept pages are restarted, so every page of the new setup gets a fresh load.
        currentPages.filter { updatedPages.contains(it) }.forEach(::updateObservation)
        updatedPages.filter { !currentPages.contains(it) }.forEach(::addObservation)
    }

    /**
     * Tries the cache first and the original source only when the cache gives null. Any throwable
     * yields null, so one failed schedule does not fail the page.
     */
    private suspend fun loadStoreSchedule(store: Store): StoreSchedule? = try {
        ((storeScheduleRepository.getSchedule(
            store,
            source = DataSource.CACHE
        ) ?: storeScheduleRepository.getSchedule(store, source = DataSource.ORIGINAL)))
    } catch (throwable: Throwable) {
        Logger.warn(throwable, "Failed to load schedule for $store")
        null
    }

    private fun emitError(throwable: Throwable) {
        errorLive.postValue(fh.Event(throwable))
    }

    private fun trackStoreSelection(storeNumber: String, isFavorite: Boolean) {

        // Reads only cached stores. Example: with cached stores 12, 34 and 56, favoriting 34 gives
        // "12,34,56" and unfavoriting 34 gives "12,56".
        val listOfStores = storeRepository
            .load(StoreQuery, DataSource.CACHE)
            .filter { if (isFavorite) true else !(it.storeNumber == storeNumber) }
            .joinToString(separator = ",") { it.storeNumber }

        // Favoriting takes the email from currentUser; unfavoriting asks userRepository for it.
        if (isFavorite)
            mParticleAnalytics.trackStoreFavorited(
                storeNumber,
                listOfStores,
                currentUser.data?.emailAddress
            )
        else
            mParticleAnalytics.trackStoreUnfavorited(
                storeNumber,
                listOfStores,
                userRepository.getCurrentUser()?.emailAddress
            )
    }

    fun setStoreFavorite(store: Store, favorite: Boolean) {
        Logger.debug("triggerFreshContentLoadingForPage(${store.id})")
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            try {
                favoriteStoreRepository.setFavorite(store, favorite)
                // Tracking runs only if setFavorite returns normally. A failure in either call is
                // posted as an error event.
                trackStoreSelection(store.storeNumber, favorite)
            } catch (throwable: Throwable) {
                emitError(throwable)
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the user subscription, so later user emissions no longer rebuild the setup.
        subscriptions.clear()
        pageObservations.values.forEach { it.unsubscribe() }
        pageObservations.clear()
    }

    private suspend fun createPage(
        store: Store,
        locationSearchSetup: LocationSearchSetup
    ): PageData {
        // The schedule is loaded only when showSchedule is set; otherwise the state carries null.
        val schedule = if (locationSearchSetup.showSchedule) loadStoreSchedule(store) else null
        val pageLoadState = PageLoadState(schedule = schedule)
        // Page types other than Search and Favorites yield Default data.
        return when (locationSearchSetup.pageType) {
            PageType.Search -> PageData.Search(
                store = store,
                locationSearchSetup = locationSearchSetup,
                state = pageLoadState
            )

            PageType.Favorites -> PageData.Favorites(
                store = store,
                locationSearchSetup = locationSearchSetup,
                state = pageLoadState
            )

            else -> PageData.Default(
                store = store,
                locationSearchSetup = locationSearchSetup,
                state = pageLoadState
            )
        }
    }

    fun updatePage(locationsPage: LocationsPage) {
        Logger.debug("updatePage($locationsPage)")
        val currentSetup = pagesSetupState.get()
        val currentKeys = currentSetup.pages.map { it.pageKey }
        // Matches by pageKey, not by equality. An unknown key throws before any state changes.
        if (!currentKeys.contains(locationsPage.pageKey))
            throw IllegalStateException("Provided $locationsPage not present in current $currentSetup")
        val updatedPages = currentSetup.pages.map {
            if (it.pageKey == locationsPage.pageKey) locationsPage else it
        }
        val newSetup = currentSetup.copy(pages = updatedPages)
        // Set before the restart, so the old page fails isCurrentPage and the new one passes.
        pagesSetupState.set(newSetup)
        pagesSetupLive.postValue(newSetup)
        // Drops the observation of the page being replaced, whose map entry differs from the new
        // one when their fields differ. updateObservation then subscribes the new page and starts
        // a fresh load.
        currentSetup.pages.filter { it.pageKey == locationsPage.pageKey }.forEach(::removeObservation)
        updateObservation(locationsPage)
    }
}
