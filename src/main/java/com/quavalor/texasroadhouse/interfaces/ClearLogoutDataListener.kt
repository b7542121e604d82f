/*
 * Callback contract with one no-argument method, clearLogoutData, returning nothing.
 */
package com.quavalor.texasroadhouse.interfaces

interface ClearLogoutDataListener {
    fun clearLogoutData()
}
