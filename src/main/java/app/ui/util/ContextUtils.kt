/*
 * Wraps the context in ThemedContextWrapper only if it isn't one already, so it never wraps twice.
 */
package app.ui.util

import android.content.Context

fun wrapWithTheme(context: Context): Context {
    return if (context is ThemedContextWrapper) context else ThemedContextWrapper(context)
}
