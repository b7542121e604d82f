/*
 * Single-method callback delivering a clicked SubMenu item to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.SubMenu

interface ItemOnClickListener {
    fun onItemClick(item: SubMenu)
}
