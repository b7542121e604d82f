/*
 * Reads and replaces single compound drawables of a TextView while keeping the other three, by
 * index in left, top, right, bottom order, and hides a TextView whose text is blank.
 */
package app.ui.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

val TextView.bottomDrawable: Drawable?
    get() = compoundDrawables[3]

val TextView.startDrawable: Drawable?
    get() = compoundDrawables[0]

val TextView.endDrawable: Drawable?
    get() = compoundDrawables[2]

val TextView.topDrawable: Drawable?
    get() = compoundDrawables[1]

fun TextView.setStartDrawable(startDrawable: Drawable?) {
    // Intrinsic bounds size each drawable to its own natural width and height.
    setCompoundDrawablesWithIntrinsicBounds(
        startDrawable,
        topDrawable,
        endDrawable,
        bottomDrawable
    )
}

fun TextView.setEndDrawable(endDrawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(
        startDrawable,
        topDrawable,
        endDrawable,
        bottomDrawable
    )
}

fun TextView.setDirectionalStartDrawable(endDrawable: Drawable?) {
    // In a right-to-left locale the start side is on the right, so the drawable goes into the end
    // slot.
    if (isLtrLayout) {
        setStartDrawable(endDrawable)
    } else {
        setEndDrawable(endDrawable)
    }
}

fun TextView.setTextOrHide(text: String?) {
    setText(text)
    // Null, empty and whitespace-only text all give GONE, and the text is still set first.
    visibility = if (text?.isNotBlank() == true) View.VISIBLE else View.GONE
}
