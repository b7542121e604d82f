/*
 * Single-method callback taking an isSignedOut flag that implementers use to choose the redirect.
 */
package com.quavalor.texasroadhouse.interfaces

interface RedirectListener {
    fun redirectTo(isSignedOut: Boolean)
}
