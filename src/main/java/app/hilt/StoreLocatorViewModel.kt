/*
 * Turns a pages setup into per-page lists of store search items and keeps them current, and it
 * also handles favorite toggles and their analytics. setup subscribes to user state, and each
 * update rebuilds the pages setup through the given factory. updatePagesSetup compares the old and
 * new pages, then removes, renews or adds one store observation per page. Each observation starts
 * a fresh fetch from the ORIGINAL source and then subscribes to repository updates. Updates are
 * filtered and turned into items, with schedules loaded at the same time, and are written into a
 * shared page map under a mutex only while their page is still in the current setup. setup must
 * run first because observations read the lateinit locationSearchSetup.
 */
package app.hilt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.analytics.MParticleEventLogger
import app.analytics.PreferencesRepository
import app.location.DataSource
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.LocationsPage
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import com.seltatix.drabelio.feature.location.search.pages.SearchAction
import com.seltatix.drabelio.feature.location.search.pages.StoreExtra
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import criteria.OrderCriteria
import delivery.DeliveryMode2
import data.schedule.ScheduleProvider
import common.Resource
import favorites.FavoriteStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import rx.Subscription
import account.Outcome
import repository.StoreRepository
import user.UserRepository
import app.location.UserProfile
import rx.schedulers.Schedulers
import stores.isTypeDelivery
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class StoreLocatorViewModel(
    private val storeRepository: StoreRepository,
    private val favoriteStoreRepository: FavoriteStoreRepository<Store>,
    private val storeScheduleRepository: ScheduleProvider,
    private val userRepository: UserRepository,
    private val mParticleAnalytics: MParticleEventLogger,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _loadingState = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged means overlapping loads that each post true reach observers as a single
     * change.
     */
    val loadingState: LiveData<Boolean> = _loadingState.distinctUntilChanged()

    private val _storesLiveData = MutableLiveData<List<Store>>()
    val storesLiveData: LiveData<List<Store>> = _storesLiveData

    private val _pagesDataLiveData = MutableLiveData<Map<PageName, List<SearchAction>>>()
    val pagesDataLiveData: LiveData<Map<PageName, List<SearchAction>>> = _pagesDataLiveData
    /**
     * Mirrors the posted map so that each update reads the latest value at once, rather than the
     * LiveData value that postValue sets later.
     */
    private val pagesDataState = AtomicReference<Map<PageName, List<SearchAction>>>()

    /**
     * Applied both to fresh fetches and to observed emissions, and by default it keeps every
     * store; a new filter affects only emissions after it is assigned.
     */
    var storeFilter: (Store) -> Boolean = { true }

    /**
     * Keyed by LocationsPage equality, so a page object that differs in any property finds a
     * different entry.
     */
    private val observations = mutableMapOf<LocationsPage, Subscription>()

    /**
     * Counts fresh fetches still in flight, and loading is switched off only when it returns to
     * zero.
     */
    private val pendingPageLoads = AtomicInteger(0)

    private val disposables = CompositeSubscription()
    private val _pagesSetupLiveData = MutableLiveData<PagesSetup>()
    val pagesSetupLiveData: LiveData<PagesSetup> = _pagesSetupLiveData
    /**
     * Starts from a default PagesSetup, which supplies the old pages for the first comparison in
     * updatePagesSetup.
     */
    private val pagesSetupState = AtomicReference(PagesSetup())
    /**
     * Serialises the read, copy and write of the page map in updatePageData, so two pages updating
     * at once cannot overwrite each other's entry.
     */
    private val dataMutex = Mutex()

    private val _errorEventsMain = MutableLiveData<Resource<Throwable>>()
    val errorEventsMain: LiveData<Resource<Throwable>> = _errorEventsMain

    private val _errorEvents = MutableLiveData<Resource<Throwable>>()
    val errorEventsView: LiveData<Resource<Throwable>> = _errorEvents

    /** A store that the screen is to confirm, and the request to close it; nothing in this model posts them. */
    val selectedStoreEvents: LiveData<Resource<Store>> = MutableLiveData()
    val finishEvents: LiveData<Resource<Unit>> = MutableLiveData()

    /**
     * Replaced by each user update from setup's subscription, and read for the analytics email
     * when a favorite is added.
     */
    private var currentUserSetup: Outcome<UserProfile> = Outcome.Cancelled

    /**
     * Reading it before setup throws UninitializedPropertyAccessException, and both
     * loadFilteredStores and buildPageState read it.
     */
    lateinit var locationSearchSetup: LocationSearchSetup

    companion object {
        // Default which ignores user
        val setupFactory: (PagesSetup, Outcome<UserProfile>) -> PagesSetup = { pageSetup, _ ->
            pageSetup
        }
    }

    fun canShowLocations(): Boolean {
        // The prompt that explains the location is dismissed once shown; a denied permission disables it.
        val dismissed = preferencesRepository.isLocationPromptShown()
        val disabled = preferencesRepository.isLocationPermissionDenied()
        // Example: prompt not shown and permission not denied gives true, while either flag set
        // gives false.
        return (!(dismissed) && !(disabled))
    }

    /**
     * Every call adds one more user-state subscription to disposables, and each update rebuilds
     * the setup from the pagesSetup captured here, not from the latest state.
     */
    fun setup(
        locationSearchSetup: LocationSearchSetup,
        pagesSetup: PagesSetup,
        pageSetupFactory: (PagesSetup, Outcome<UserProfile>) -> PagesSetup,
    ) {
        this.locationSearchSetup = locationSearchSetup

        disposables.add(
            userRepository.observeUserState()
                .subscribe { userUpdate ->
                    Logger.debug("updatePagesSetup from userUpdate")
                    // Because the factory starts from the captured setup, a page replaced through
                    // updatePage is replaced again on the next user update.
                    updatePagesSetup(pageSetupFactory.invoke(pagesSetup, userUpdate))
                    currentUserSetup = userUpdate
                },
        )
    }

    /**
     * Returns the atomic snapshot, which can be ahead of pagesSetupLiveData because postValue
     * delivers on the main thread later.
     */
    fun getPagesSetup(): PagesSetup = pagesSetupState.get()

    /**
     * Starts a fresh fetch and then subscribes to the page's criteria, with filtering, item
     * building and the data write all running on an io scheduler thread.
     */
    private fun addObservation(page: LocationsPage) {
        Logger.debug("addObservation($page)")
        triggerFreshContentLoadingForPage(page)

        storeRepository.observeStores(page.criteria)
            .observeOn(Schedulers.io())
            .map { list ->
                list.filter { store -> storeFilter(store) }
            }
            .map { list ->
                return@map loadFilteredStores(list)
            }
            .subscribe({ storesCombinations ->
                runBlocking {
                    // runBlocking bridges the Rx callback to the suspending update, so the io
                    // thread is held until the mutex is taken and the map written.
                    updatePageData(page, storesCombinations)
                }
            }, { error ->
                Logger.error(error, "Failed to observe stores")
            }).also { disposable ->
            observations[page] = disposable
        }
    }

    /**
     * Blocks its caller while the items are built on Dispatchers.IO, one async per store; awaitAll
     * returns them in input order.
     */
    private fun loadFilteredStores(list: List<Store>) = runBlocking(Dispatchers.IO) {
        // Delivery stores are removed only when the search source is Waitlist.
        val finalList = list.filterNot { store ->
            locationSearchSetup.searchSource is SearchSource.Waitlist &&
                store.isTypeDelivery()
        }

        // Example: three stores with one delivery store give two items for Waitlist and three for
        // any other source.
        val result = finalList.map { store ->
            async { buildPageState(store, locationSearchSetup) }
        }

        return@runBlocking result.awaitAll()
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the user-state subscription, and the page subscriptions are stopped separately
        // because they live in the map rather than in the composite.
        disposables.clear()
        observations.values.forEach { it.unsubscribe() }
        observations.clear()
    }

    /**
     * Tries the cached schedule first and asks ORIGINAL only when the cache gives null; any throw
     * is logged and yields null, so one store never fails the whole page.
     */
    private suspend fun loadSchedule(store: Store): StoreSchedule? {
        return try {
            storeScheduleRepository.getSchedule(store, DeliveryMode2.Pickup, DataSource.CACHE)
                ?: storeScheduleRepository.getSchedule(store, DeliveryMode2.Pickup, DataSource.ORIGINAL)
        } catch (e: Throwable) {
            Logger.warn(e, "Failed to load schedule for $store")
            null
        }
    }

    private fun postError(throwable: Throwable) {
        // Posts to errorEventsView, not errorEventsMain.
        _errorEvents.postValue(Resource(throwable))
    }

    private fun removeObservation(pageToRemove: LocationsPage) {
        Logger.debug("removeObservation($pageToRemove)")
        // remove returns null for a page that has no observation, so the call then does nothing.
        observations.remove(pageToRemove)?.unsubscribe()
    }

    /**
     * Saves the favorite state and reports it, with loading shown around the work; a failure from
     * either step is posted as an error.
     */
    fun refreshStore(store: Store, isFavorite: Boolean) {
        Logger.debug("triggerFreshContentLoadingForPage(${store.id})")
        viewModelScope.launch(Dispatchers.IO) {
            _loadingState.postValue(true)

            try {
                favoriteStoreRepository
                    .setFavorite(store, isFavorite)
                val sheets = store.storeNumber
                trackStoreSelection(sheets, isFavorite)
            } catch (e: Throwable) {
                postError(e)
            } finally {
                _loadingState.postValue(false)
            }
        }
    }

    /**
     * Example: if cached order stores are A, B and C, removing B reports "A,C", and adding B
     * reports "A,B,C"; the list holds only stores that are already cached.
     */
    private fun trackStoreSelection(storeNumber: String, isFavorite: Boolean) {
        val finalValue = storeRepository
            .findStores(OrderCriteria, DataSource.CACHE)
            .filter { (isFavorite || (it.storeNumber != storeNumber)) }
            .joinToString(",") { store -> store.storeNumber }

        // Adding takes the email from the last user update, while removing takes it from
        // userRepository.currentUser().
        when (isFavorite) {
            true -> mParticleAnalytics.addOrderingFavorite(
                storeNumber,
                finalValue,
                currentUserSetup.data?.emailAddress
            )
            else -> mParticleAnalytics.removeOrderingFavorite(
                storeNumber,
                finalValue,
                userRepository.currentUser()?.emailAddress
            )
        }
    }

    private suspend fun buildPageState(
        store: Store,
        locationSearchSetup: LocationSearchSetup
    ): SearchAction {
        val schedule = with(locationSearchSetup)
        {
            // When showSchedule is false no schedule request is made and the extra carries null.
            if (locationSearchSetup.showSchedule) {
                loadSchedule(store)
            } else null
        }
        // The item kind follows the screen: a waitlist card, a card to choose a store, or a store card.
        val storeExtra = StoreExtra(storeSchedule = schedule)
        return when (locationSearchSetup.searchSource) {
            is SearchSource.Waitlist -> SearchAction.WaitlistStoreDataViewItem(store, locationSearchSetup, storeExtra)
            is SearchSource.FavoriteStore -> SearchAction.SelectStoreViewItem(store, locationSearchSetup, storeExtra)
            else -> SearchAction.StoreDataViewItem(store, locationSearchSetup, storeExtra)
        }
    }

    /**
     * uses original dataSource
     */
    private fun triggerFreshContentLoadingForPage(page: LocationsPage) {
        Logger.debug("triggerFreshContentLoadingForPage($page)")
        viewModelScope.launch(Dispatchers.IO) {
            // Example: two pages added together raise the count to 2; the first to finish leaves 1
            // and loading stays on, and the second brings it to 0 and posts false.
            pendingPageLoads.incrementAndGet()
            _loadingState.postValue(true)

            try {
                storeRepository
                    .findStores(page.criteria, DataSource.ORIGINAL)
                    .filter { store -> storeFilter(store) }
            } catch (e: Throwable) {
                // A failed fetch is only logged, and the finally block still decrements the count.
                Logger.warn(e, "failed to loadPage($page)")
                emptyList<Store>()
            } finally {
                if (pendingPageLoads.decrementAndGet() == 0) {
                    _loadingState.postValue(false)
                }
            }
        }
    }

    /**
     * Happens if existing page is changed in pages setup
     */
    private fun updateObservation(page: LocationsPage) {
        Logger.debug("updateObservation($page) remove AND add happens")
        // Removing and then adding also restarts the fresh fetch for the page.
        removeObservation(page)
        addObservation(page)
    }

    private suspend fun updatePageData(
        page: LocationsPage,
        stores: List<SearchAction>,
    ) {
        Logger.debug("updatePageData($page, $stores)")

        dataMutex.withLock {
            // An emission can arrive after its page was removed or replaced, and writing it would
            // bring back stale results.
            if (isPageCurrent(page).not()) {
                Logger.debug("updatePageData($page, count = ${stores.size}) page is outdated setup is = $pagesSetupLiveData")
                return
            }

            // Copies the map and replaces only this page's entry, leaving the other pages' items
            // as they were.
            val mutatedMap: MutableMap<PageName, List<SearchAction>> =
                (pagesDataState.get() ?: emptyMap()).toMutableMap()
            mutatedMap[page.pageName] = stores

            Logger.debug("updatePageData($page, $stores) newValue = $mutatedMap")
            pagesDataState.set(mutatedMap)
            _pagesDataLiveData.postValue(mutatedMap)
        }
    }

    private fun isPageCurrent(page: LocationsPage): Boolean {
        val currentPages: List<LocationsPage> = pagesSetupState.get().pages
        // Compares whole page objects, so emissions for an old page with the same name but
        // different criteria count as outdated.
        return currentPages.contains(page)
    }

    private fun updatePagesSetup(pagesSetup: PagesSetup) {
        Logger.debug("updatePagesSetup($pagesSetup)")

        val oldPages: List<LocationsPage> = pagesSetupState.get().pages
        val newPages = pagesSetup.pages

        // The new setup is stored before the observations change, so results from the new
        // observations pass isPageCurrent.
        pagesSetupState.set(pagesSetup)
        _pagesSetupLiveData.postValue(pagesSetupState.get())

        // Stop observing pages that are no longer present
        oldPages.filterNot { newPages.contains(it) }
            .forEach { pageToRemove -> removeObservation(pageToRemove) }

        // Renew observations for pages present in both setups
        oldPages.filter { newPages.contains(it) }
            .forEach(::updateObservation)

        // Start observing newly added pages
        newPages.filterNot { oldPages.contains(it) }
            .forEach(::addObservation)
    }

    fun updatePage(pageToUpdate: LocationsPage){
        Logger.debug("updatePage($pageToUpdate)")

        val currentSetup = pagesSetupState.get()

        // check throws IllegalStateException when no current page has the same pageName.
        check(
            currentSetup
                .pages
                .map { it.pageName }
                .contains(pageToUpdate.pageName)
        ) {
            "Provided $pageToUpdate not present in current $currentSetup"
        }

        // Update page...
        val finalPages = currentSetup.pages.map { page ->
            if (page.pageName == pageToUpdate.pageName) pageToUpdate else page
        }

        // copy keeps every other field of the setup and swaps in the list where pages are matched
        // by name.
        val updatedSetup = currentSetup.copy(pages = finalPages)

        pagesSetupState.set(updatedSetup)
        _pagesSetupLiveData.postValue(updatedSetup)

        // Update observation AFTER new setup is provided, so it can be accessed later
        currentSetup.pages
            .filter { it.pageName == pageToUpdate.pageName }
            .forEach(::removeObservation)
        // Runs even when pageToUpdate equals the old page, in which case the observation is simply
        // restarted.
        addObservation(pageToUpdate)
    }

    fun resetPreferences() {
        // canShowLocations reads this flag, so it returns false afterwards as long as the
        // repository reports the stored value.
        preferencesRepository.markLocationPermissionDenied()
    }
}
