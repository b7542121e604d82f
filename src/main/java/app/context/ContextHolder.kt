/*
 * Stores the context handed to initialize; reading context before that call throws
 * IllegalStateException, and a later call replaces it.
 */
package app.context

import android.content.Context
import app.profile.ProfileItem

abstract class ContextHolder : ProfileItem {
    private var appContext: Context? = null
    override fun initialize(context: Context) {
        appContext = context
    }
    val context: Context
        get() = appContext ?: throw IllegalStateException("context not initialized")
}
