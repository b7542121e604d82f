/*
 * Single-method callback delivering a clicked SalesItem together with its MenuItem to
 * implementers.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.SalesItem

interface SalesItemClick {
    fun onSalesItemClick(item: MenuItem, salesItem: SalesItem)
}
