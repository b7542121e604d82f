/*
 * Tints a drawable through DrawableCompat and returns the wrapped drawable, which callers must use
 * instead of the receiver.
 */
package app.ui.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    // mutate keeps the tint from reaching other drawables loaded from the same resource.
    val wrappedDrawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTintMode(wrappedDrawable, mode)
    DrawableCompat.setTint(wrappedDrawable, color)
    return wrappedDrawable
}
