package app.location.request

import app.location.SearchCriteria

/** One store by its id. */
data class StoreRequest(private val storeId: String) : SearchCriteria {
    fun storeId(): String = storeId
}
