/*
 * Callback contract with two methods, each handing over an Order for removal or reorder.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.Order

interface HistoryClickInterface {
    fun onRemoveClicked(order: Order)
    fun onReorderClick(order: Order)
}
