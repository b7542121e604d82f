/*
 * Single-method callback delivering a clicked MenuItem to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.MenuItem

interface SubMenuItemClick {
    fun onItemClick(item: MenuItem)
}
