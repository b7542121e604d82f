/*
 * UI states for favourites: the favourite button's current data, or an error carrying the failed
 * action for showActionError.
 */
package com.seltatix.apps.stock.views.order.favorites

import com.seltatix.apiFavorite.models.SavedProduct

sealed class FavoriteState {
    data class FavoriteButtonState(
        val isFavoriteEnabled: Boolean = false,
        val savedProduct: SavedProduct? = null,
        val removedProductId: String? = null,
        val updatedPosition: Int = 0
    ) : FavoriteState()

    data class ErrorState(val action: FavoriteAction) : FavoriteState()
}
