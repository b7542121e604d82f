/*
 * Single no-argument callback telling its implementer to refresh an adapter.
 */
package com.quavalor.texasroadhouse.interfaces

interface UpdateAdapterInterface {
    fun onUpdateAdapter()
}
