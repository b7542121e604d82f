/*
 * Answers store lookups by SearchCriteria, either from StoreManager2 or from in-memory caches, and
 * publishes each criteria's latest list through a BehaviorSubject. findStores uses the caches only
 * when the origin is CACHE; otherwise fetchAndUpdateCache loads the stores, indexes them and emits
 * them. setFavorite saves through StoreManager2, then notifyStoreChanged reloads the affected
 * criteria on a background coroutine. The three maps live in the companion object, so all
 * instances share them, and every read or write of them is made while holding the criteriaResults
 * lock.
 */
package app.di

import app.data.StoreManager2
import app.location.DataSource
import app.location.SearchCriteria
import app.location.Store2
import app.location.area.GeoBounds
import app.location.area.GeoCircle
import app.location.query.StoreQuery
import app.location.request.AllStoresRequest
import app.location.request.AreaRequest
import app.location.request.StoreRequest
import app.location.request.StoresRequest
import logging.Logger
import app.model.common.DataSourceMode
import com.seltatix.DrabeLioCoreSDK.Models.Store
import favorites.FavoriteStoreRepository
import repository.StoreRepository
import rx.Observable
import rx.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class StoreCache : StoreRepository, FavoriteStoreRepository<Store> {

    /**
     * Runs the refreshes started by notifyStoreChanged off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    companion object {

        // TODO: cleanup cache from time to time, e.g. if store.open ...
        private val storesById = hashMapOf<String, Store>()
        // Lookup by store number for StoreQuery, filled alongside storesById in
        // updateInMemoryCache.
        private val storesByNumber = hashMapOf<String, Store>()
        // One subject per criteria, kept in insertion order; a subscriber gets the latest list at
        // once, then every later one.
        private val criteriaResults = linkedMapOf<SearchCriteria, BehaviorSubject<List<Store>>>()
    }

    /**
     * Caller must hold the criteriaResults lock. For a single-store request it scans the lists of
     * every cached criteria rather than a key, so a store cached under two criteria comes back
     * twice.
     */
    private fun findInMemory(criteria: SearchCriteria): List<Store> {

        if (criteria is StoreRequest) {
            return criteriaResults.values
                .flatMap { cached -> cached.value }
                .filter { it.id == criteria.storeId() }
        }

        if (criteria is StoreQuery) {
            return criteriaResults.values
                .flatMap { cached -> cached.value }
                .filter { it.storeNumber == criteria.storeNumber() }
        }

        return criteriaResults[criteria]?.value.orEmpty()
    }

    /**
     * A StoreRequest id goes through toLong, so a non-numeric id throws NumberFormatException.
     * Area requests keep at most the first 10 stores, and an unknown criteria or area throws
     * IllegalStateException.
     */
    private fun loadFromService(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> {
        val list = when (criteria) {
            is StoreRequest ->
                listOf(StoreManager2.getInstance().getStoreById(criteria.storeId().toLong(),
                    dataOrigin.toDataSource()))
            is StoreQuery ->
                listOf(StoreManager2.getInstance().getStoreByNumber(criteria.storeNumber(),
                    dataOrigin.toDataSource()))
            is StoresRequest ->
                StoreManager2.getInstance().getStores(dataOrigin.toDataSource())
            is AllStoresRequest ->
                StoreManager2.getInstance().getAllStores(dataOrigin.toDataSource())
            is AreaRequest ->
                when (val area = criteria.area()) {
                    is GeoCircle ->
                        StoreManager2.getInstance()
                            .findNearbyStoresByLocation(
                                /* location = */ area.center.toLocation(),
                                /* dataSource = */ dataOrigin.toDataSource(),
                                3)
                            .stores
                            .take(10)
                    is GeoBounds ->
                        StoreManager2.getInstance()
                            .findNearbyStores(
                                /* location = */ area.toLatLngBounds(),
                                /* dataSource = */ dataOrigin.toDataSource(),
                                3)
                            .stores
                            .take(10) // TODO: take(10) - TBD
                    else ->
                        error("Unknown area " + area + " of " + criteria)
                }
            else ->
                error("Unknown criteria " + criteria)
        }
        // Drops any null entry, such as a single-store lookup that found nothing, so that case
        // yields an empty list.
        return list.filterNotNull().filterIsInstance<Store>()
    }

    private fun updateInMemoryCache(
        criteria: SearchCriteria,
        list: List<Store>
    ) {
        Logger.instance.log(
            "updateInMemoryCache(${criteria}, ${list.formatList()})"
        )

        // TODO: keep previous version of the same store and call update* methods only if didChange == true
        synchronized(criteriaResults) {
            // Later loads overwrite earlier entries for the same id or number, so the most recent
            // load wins.
            list.forEach { store: Store ->
                storesById[store.id] = store
                storesByNumber[store.storeNumber] = store
            }

            // The subject is created on the first load of a criteria; onNext runs after the lock
            // is released, so subscribers are called outside it.
            criteriaResults
                .getOrPut(criteria, { BehaviorSubject.create() })
        }.onNext(list)
    }

    private fun notifyStoreChanged(changed: Store2) {

        Logger.instance.log("notifyStoreChanged(${changed.id})")

        scope.launch {
            // Works on a snapshot copy so that loading and updateInMemoryCache, which locks again,
            // run without holding the lock over the whole loop.
            synchronized(criteriaResults) { criteriaResults.toMap() }.forEach { (criteria, results) ->

                // on favorite changed - refresh StoresRequest results and any cache having this among the values
                val storeUsedInCriteria = (criteria is StoresRequest) ||
                        (results.value.firstOrNull { it.id == changed.id } != null)

                if (storeUsedInCriteria) {
                    // A failure for one criteria is logged and the loop moves on to the rest.
                    runCatching {
                        fetchAndUpdateCache(
                            criteria,
                            DataSourceMode.CACHE
                        )
                    }.onFailure {
                        Logger.instance.log("Failed to notifyStoreChanged(${changed.id}) for criteria = $criteria")
                    }
                }
            }
        }
    }


    /**
     * Always calls loadFromService, whatever the origin; the origin is only forwarded to
     * StoreManager2.
     */
    private fun fetchAndUpdateCache(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> {
        val list = loadFromService(criteria, dataOrigin)
        Logger.instance.debug(
            "getStores..FromStoreService..withCacheUpdate(" + criteria + ", " + dataOrigin + ") = %s",
            list.formatList()
        )
        updateInMemoryCache(criteria, list)
        return list
    }

    /**
     * Current subscribers receive an empty list before the subjects are dropped. Later
     * observeStores calls get new subjects, so old subscriptions see no further updates.
     */
    fun clearCaches() {
        Logger.instance.log("cleanupCaches()")
        synchronized(criteriaResults) {
            storesById.clear()
            storesByNumber.clear()
            criteriaResults.forEach { entry -> entry.value.onNext(emptyList()) }
            criteriaResults.clear()
        }

        // cleanup SDK cache
        StoreManager2.getInstance().clearStores()
    }

    override fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store? =
        findStores(criteria, dataOrigin).firstOrNull()

    override fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> {

        // CACHE lookups try the id map, then the number map, then a cached entry for the exact
        // criteria. Any other case, including a non-CACHE origin, falls through to
        // fetchAndUpdateCache.
        if (dataOrigin == DataSourceMode.CACHE && criteria is StoreRequest) {
            synchronized(criteriaResults) { storesById[criteria.storeId()] }?.let {
                return listOf(it)
            }
        }

        if (dataOrigin == DataSourceMode.CACHE && criteria is StoreQuery) {
            synchronized(criteriaResults) { storesByNumber[criteria.storeNumber()] }?.let {
                return listOf(it)
            }
        }

        if (
            dataOrigin == DataSourceMode.CACHE &&
            synchronized(criteriaResults) { criteriaResults.containsKey(criteria) }
        ) {
            // FIXME: bug - what if service returned empty list ??
            // FIXME: bug - what if cache was expired ??
            // FIXME: bug - criteria value list might be not the actual list we want
            //        e.g. our store has updated in store-list ...
            //             - in-memory cache is faster, but still ...

            return synchronized(criteriaResults) { findInMemory(criteria) }.also { list ->
                Logger.instance.log("getStores..FromInMemoryCache($criteria, $dataOrigin) = ${list.joinToString {
                    "[" + it.id + "," + it.name + "]" }}")
            }
        }
        return fetchAndUpdateCache(criteria, dataOrigin)
    }

    /**
     * Starts no load; a new criteria's subject is seeded with an empty list, so subscribers see an
     * empty list until a findStores call fills it.
     */
    override fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>> {
        return synchronized(criteriaResults) {
            criteriaResults.getOrPut(storeCriteria, {
                BehaviorSubject.create(
                    emptyList()
                )
            })
        }
    }


    /**
     * Does nothing when the store is already in the requested state. The cache refresh runs
     * asynchronously, so this method returns before the caches are updated.
     */
    @Throws(JSONException::class)
    override fun setFavorite(store: Store, favorite: Boolean) {
        Logger.instance.log("updateFavoriteStore([" + store.id + ", isFav = " + store.isFavorite + "], " + favorite + ")")
        if (store.isFavorite == favorite) {
            return
        }

        StoreManager2.getInstance().saveStoreByFavorite(store)

        notifyStoreChanged(store)
    }
}
