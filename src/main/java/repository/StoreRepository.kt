package repository

import app.location.DataSource
import app.location.SearchCriteria
import app.location.request.StoreRequest
import com.seltatix.DrabeLioCoreSDK.Models.Store
import rx.Observable

/**
 * Finds stores by criteria, from the cache or the ordering service as dataOrigin says.
 */
interface StoreRepository {

    fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store?

    fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store>

    /** The current stores for the criteria, then every change to them. */
    fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>>
}
