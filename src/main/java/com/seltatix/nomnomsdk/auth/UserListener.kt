package com.seltatix.nomnomsdk.auth

/**
 * Called with a String and a DrabeLioUser, and returns nothing.
 */
interface UserListener : (String, DrabeLioUser) -> Unit {
    // Listener that ignores every call.
    object NoOpUserListener : UserListener {
        override operator fun invoke(p1: String, p2: DrabeLioUser) {}
    }
}
