/*
 * Single-method callback asking to retry a request identified by an Int type code.
 */
package com.quavalor.texasroadhouse.interfaces

interface TryRequestAgain {
    fun onTryAgain(type: Int)
}
