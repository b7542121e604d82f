/*
 * Single no-argument callback, popBackStack, leaving the back-stack handling to implementers.
 */
package com.quavalor.texasroadhouse.interfaces

interface PopBackStackListener {
    fun popBackStack()
}
