/*
 * Describes one navigation drawer entry whose counter defaults to "0" and stays hidden.
 */
package com.quavalor.texasroadhouse.model

data class NavDrawerItem(
        val title: String,
        val icon: Int,
        val count: String = "0",
        val isCounterVisible: Boolean = false)
