package repository

import app.location.DataSource
import app.location.SearchCriteria
import app.location.query.StoreQuery
import app.location.request.StoreRequest
import app.model.common.DataSourceMode
import com.seltatix.DrabeLioCoreSDK.Models.Store
import rx.Observable

/** The stores a screen looks up, from the cache or the network as the mode says. */
interface StoreRepository {

    fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store?

    fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store>

    /** The current stores for the criteria, then every change to them. */
    fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>>

    fun query(query: StoreQuery, mode: DataSourceMode): List<Store> = findStores(query, mode)

    fun fetch(criteria: StoreRequest, dataOrigin: DataSource): Store? = findStore(criteria, dataOrigin)
}
