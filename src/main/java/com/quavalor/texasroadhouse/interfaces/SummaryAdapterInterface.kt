/*
 * Callback contract for basket-row actions: plus and minus pass a counter, edit passes a position,
 * and cancel passes only the item.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.BasketItem

interface SummaryAdapterInterface {
    fun onPlusClick(basketItem: BasketItem, counter: Int)
    fun onCancelItem(basketItem: BasketItem)
    fun onEditClick(basketItem: BasketItem, position: Int)
    fun onMinusClick(basketItem: BasketItem, counter: Int)
}
