/*
 * Applies an IconForm to an image view: its drawable, its tint, a square size and a margin, and
 * then makes the view visible.
 */
package app.ui.styling

import android.content.res.ColorStateList
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

fun AppCompatImageView.applyIconForm(iconForm: IconForm) {
    // If the form has no drawable, nothing changes, so a view that was hidden stays hidden.
    iconForm.drawable?.let { drawable ->
        setImageDrawable(drawable)

        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(iconForm.color))
        // Replaces the existing layout params with new LinearLayout ones; only the right margin is
        // set.
        layoutParams = (LinearLayout.LayoutParams(iconForm.size, iconForm.size)).apply {
            setMargins(0, 0, iconForm.endMargin, 0)
        }
        visible(true)
    }
}
