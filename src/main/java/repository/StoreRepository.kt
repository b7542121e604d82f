package repository

import app.location.query.StoreQuery
import app.model.common.DataSourceMode
import com.seltatix.DrabeLioCoreSDK.Models.Store

/** The stores a screen looks up, from the cache or the network as the mode says. */
interface StoreRepository {
    fun query(query: StoreQuery, mode: DataSourceMode): List<Store>
}
