package favorites

import app.location.Store2

/**
 * Marks a store as the user's favourite, or no longer one.
 */
interface FavoriteStoreRepository<in T : Store2> {

    fun setFavorite(store: T, favorite: Boolean)
}
