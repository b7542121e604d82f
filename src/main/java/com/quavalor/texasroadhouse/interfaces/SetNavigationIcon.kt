/*
 * Callback pair: one toggles the navigation icon by a flag, the other hides navigation.
 */
package com.quavalor.texasroadhouse.interfaces

interface SetNavigationIcon {
    fun onNavigationIconChange(needShow: Boolean)
    fun hideNavigation()
}
