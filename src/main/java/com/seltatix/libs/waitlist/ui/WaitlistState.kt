/*
 * Four singleton states a waitlist screen can be in.
 */
package com.seltatix.libs.waitlist.ui

sealed class WaitlistState {
    object Idle : WaitlistState()
    object Loading : WaitlistState()
    object Success : WaitlistState()
    object Failure : WaitlistState()
}
