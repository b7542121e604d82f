/*
 * Gives each search page a serializable singleton whose toString lowercases its name and adds
 * "-page", so RecentsPage prints "recents-page".
 */
package com.seltatix.drabelio.feature.location.search.pages

import java.io.Serializable

sealed class PageName(val name: String) : Serializable {

    override fun toString(): String {
        return "${name.lowercase()}-page"
    }

    /**
     * readResolve returns the existing object after deserialization, so map lookups keyed by page
     * still match.
     */
    object RecentsPage : PageName("Recents") { private fun readResolve(): Any = RecentsPage }
    object FavoritesPage : PageName("Favorites") { private fun readResolve(): Any = FavoritesPage }
    object NearbyPage : PageName("Nearby") { private fun readResolve(): Any = NearbyPage }
}
