/*
 * The two favourite operations, used to pick the matching error message.
 */
package com.seltatix.apps.stock.views.order.favorites

sealed class FavoriteAction {
    data object AddFavorite : FavoriteAction()
    data object RemoveFavorite : FavoriteAction()
}
