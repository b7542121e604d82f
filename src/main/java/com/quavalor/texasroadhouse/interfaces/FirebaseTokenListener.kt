/*
 * Callback contract that delivers a token string to its implementer via onTokenReceived.
 */
package com.quavalor.texasroadhouse.interfaces

interface FirebaseTokenListener {
    fun onTokenReceived(token:String)

}
