package app.ui.styling

import android.graphics.drawable.Drawable

/**
 * How an icon is shown: its drawable (none leaves the view as it is), tint, square size and end
 * margin in pixels.
 */
class IconForm(val drawable: Drawable?, val color: Int, val size: Int, val endMargin: Int)
