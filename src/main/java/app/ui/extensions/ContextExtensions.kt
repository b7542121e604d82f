/*
 * Resolves drawables and theme attributes from a Context. A theme attribute the current theme
 * lacks is handled in one of three ways: a caller default, null, or an exception.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getDrawableOrNull(@DrawableRes drawableRes: Int): Drawable? {
    // ID_NULL returns null at once, with no resource lookup.
    return if (drawableRes == Resources.ID_NULL) null else ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getThemeAttributeData(@AttrRes attr: Int, defaultValue: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so data holds the final value, such as a color int, rather
    // than a reference id.
    return if (theme.resolveAttribute(attr, typedValue, true)) {
        typedValue.data
    } else {
        defaultValue
    }
}

fun Context.getThemeAttributeDataOrNull(@AttrRes attr: Int): Int? {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(attr, typedValue, true)) {
        typedValue.data
    } else {
        null
    }
}

fun Context.requireThemeAttributeData(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        // The entry name only makes the exception message readable.
        val name = resources.getResourceEntryName(attr)
        throw IllegalStateException("Couldn't resolve attribute \"$name\"!")
    }

    return typedValue.data
}
