/*
 * Value type for a page name paired with the search criteria it shows; two instances are equal,
 * and give the same hash, exactly when both pageName and criteria are equal.
 */
package com.seltatix.drabelio.feature.location.search.pages

import app.location.SearchCriteria

class LocationsPage(val pageName: PageName, val criteria: SearchCriteria) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationsPage) return false

        if (pageName != other.pageName) return false
        if (criteria != other.criteria) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageName.hashCode()
        result = 31 * result + criteria.hashCode()
        return result
    }


    override fun toString(): String {
        return "LocationsPage(pageName=$pageName, criteria=$criteria)"
    }

}
