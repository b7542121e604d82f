package app.dashboard3

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder

/** Order event that starts a basket from a favourite order. */
data class OrderAheadAction(val favoriteOrder: FavoriteOrder) : OrderEventBase()
