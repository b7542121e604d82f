package app.ui.styling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** Where a bubble stands next to its anchor. */
enum class BubblePosition { TOP }

/** Where a bubble's arrow sits along its edge. */
enum class ArrowAlignment { ALIGN_ANCHOR }

/**
 * A tooltip bubble: a rounded box with an arrow that holds a text, shown in a popup window beside an
 * anchor view, with its arrow pointing at the anchor's centre.
 */
class Bubble private constructor(private val builder: Builder) {

    class Builder(val context: Context) {
        var position = BubblePosition.TOP
        var alignment = ArrowAlignment.ALIGN_ANCHOR
        /** Half the arrow's width at its base; the arrow is twice as tall. */
        var arrowWidth = 0
        /** The least distance of the arrow from the bubble's sides. */
        var arrowOffset = 0
        var strokeWidth = 0f
        var borderColor = Color.BLACK
        var backgroundColor = Color.WHITE
        var cornerRadius = 0f
        var textTypeface: Typeface? = null
        var shadowEnabled = false
        var dismissOnTouch = false
        var paddingTop = 0
        var paddingBottom = 0
        var paddingLeft = 0
        var paddingRight = 0
        /** The bubble's share of the screen width; 0 lets it wrap its text. */
        var widthRatio = 0f
        var text: CharSequence = ""

        fun build() = Bubble(this)
    }

    /** Shows the bubble above [anchor], kept inside the screen's width. */
    fun show(anchor: View) {
        val context = builder.context
        val screenWidth = context.resources.displayMetrics.widthPixels
        val arrowHeight = builder.arrowWidth * 2
        val shape = Shape(builder, arrowHeight)
        val label = TextView(context).apply {
            text = builder.text
            builder.textTypeface?.let { typeface = it }
            setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom + arrowHeight)
            background = shape
        }
        val width = if (builder.widthRatio > 0f) (screenWidth * builder.widthRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        label.measure(
            if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
        val anchorCentre = anchorAt[0] + anchor.width / 2
        val left = (anchorCentre - label.measuredWidth / 2).coerceIn(0, (screenWidth - label.measuredWidth).coerceAtLeast(0))
        shape.arrowX = (anchorCentre - left).toFloat()

        val popup = PopupWindow(label, label.measuredWidth, label.measuredHeight, builder.dismissOnTouch)
        if (builder.shadowEnabled) popup.elevation = builder.cornerRadius
        if (builder.dismissOnTouch) {
            popup.isOutsideTouchable = true
            label.setOnClickListener { popup.dismiss() }
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, left, anchorAt[1] - label.measuredHeight)
    }

    /** The box with its arrow at the bottom edge, filled and outlined. */
    private class Shape(private val builder: Builder, private val arrowHeight: Int) : Drawable() {
        var arrowX = 0f
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.backgroundColor }
        private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = builder.borderColor
            style = Paint.Style.STROKE
            strokeWidth = builder.strokeWidth
        }

        override fun draw(canvas: Canvas) {
            val inset = builder.strokeWidth / 2
            val box = RectF(inset, inset, bounds.width() - inset, bounds.height() - arrowHeight - inset)
            val path = Path().apply {
                addRoundRect(box, builder.cornerRadius, builder.cornerRadius, Path.Direction.CW)
                // The arrow keeps arrowOffset from either side, so it never runs into the rounded corners.
                val x = arrowX.coerceIn(box.left + builder.arrowOffset, (box.right - builder.arrowOffset).coerceAtLeast(box.left + builder.arrowOffset))
                moveTo(x - builder.arrowWidth, box.bottom)
                lineTo(x, bounds.height() - inset)
                lineTo(x + builder.arrowWidth, box.bottom)
                close()
            }
            canvas.drawPath(path, fill)
            if (builder.strokeWidth > 0f) canvas.drawPath(path, stroke)
        }

        override fun setAlpha(alpha: Int) {
            fill.alpha = alpha
            stroke.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fill.colorFilter = colorFilter
            stroke.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
