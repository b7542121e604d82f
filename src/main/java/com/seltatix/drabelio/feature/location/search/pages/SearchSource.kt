package com.seltatix.drabelio.feature.location.search.pages

import java.io.Serializable

// Define a sealed class to represent the different source screens
sealed class SearchSource : Serializable {
    /**
     * These are plain objects, so after Java deserialization compare with `is`, not identity.
     */
    /** Start an order: DashboardStartOrderFragment. */
    object Order : SearchSource()
    /** Browse the stores: DashboardStoreSearchFragment. */
    object Location : SearchSource()
    /** Join a waitlist: DashboardWaitListSearchFragment; stores that only deliver are left out. */
    object Waitlist : SearchSource()
    /** Choose a favourite store: SelectFavoriteStoreFragment. */
    object FavoriteStore : SearchSource()
}
