/*
 * Callback pair reporting either a success carrying an Int size or a failure without data.
 */
package com.quavalor.texasroadhouse.interfaces

interface GetNotification {
    fun onSuccessGetNotification(size: Int)

    fun onFailureGetNotification()
}
