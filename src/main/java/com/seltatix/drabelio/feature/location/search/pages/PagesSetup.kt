/*
 * Holds the ordered pages; the vararg constructor wraps them into a list.
 */
package com.seltatix.drabelio.feature.location.search.pages

data class PagesSetup(val pages: List<LocationsPage> = emptyList()) {
    constructor(vararg pages: LocationsPage) : this(
        pages = pages.asList()
    )
}
