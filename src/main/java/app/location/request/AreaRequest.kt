package app.location.request

import app.location.Area
import app.location.SearchCriteria

/** The stores in an area. */
data class AreaRequest(private val area: Area) : SearchCriteria {
    fun area(): Area = area
}
