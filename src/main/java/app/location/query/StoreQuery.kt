package app.location.query

import app.location.SearchCriteria

/** One store by its store number. */
data class StoreQuery(private val storeNumber: String) : SearchCriteria {
    fun storeNumber(): String = storeNumber
}
