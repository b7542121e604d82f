package com.seltatix.apps.stock.views.order.favorites

import app.allevex.AddProductData
import common.Resource

/** What a screen does after products of a favourite or recent order were put in the basket. */
sealed class FavoriteNavigation {
    object OpenBasket : FavoriteNavigation()

    /** Everything was added. */
    object Empty : FavoriteNavigation()

    /** The product could not be added. */
    object Failure : FavoriteNavigation()

    data class ProductAdded(val info: AddProductData) : FavoriteNavigation()

    /** The names of the products that the store can't sell now. */
    data class ShowProductNames(val products: List<String>) : FavoriteNavigation()

    fun toState(): Resource<FavoriteNavigation> = Resource(this)
}
