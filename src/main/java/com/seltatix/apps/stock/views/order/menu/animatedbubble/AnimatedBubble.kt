/*
 * Draws a speech bubble with a pointer triangle and three lines of centered text, and plays a
 * grow, hold and fade sequence each time showProduct is called. showProduct fills the middle line
 * from the product name, remeasures the text so onMeasure can size the view, and starts a
 * ValueAnimator from 0 to 1000. Each frame goes through setState, which picks the entry, hold or
 * exit step and invalidates. Those steps only set shared fields (drawWidth, triangleWidth,
 * bubbleRight, alpha and the paint alphas) that onDraw reads, while onSizeChanged fixes the anchor
 * and heights they scale against. With the bottom style flag the bubble is drawn from the top edge
 * and no triangle is drawn.
 */
package com.seltatix.apps.stock.views.order.menu.animatedbubble

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.quavalor.texasroadhouse.R
import kotlin.math.max

/**
 * This class moves bubble and position based on timing.
 * */
class AnimatedBubble : View {
    private var animator: ValueAnimator? = null
    private lateinit var titlePaint: Paint
    private lateinit var bodyPaint: Paint
    private var drawWidth: Int = 0
    private var bubbleHeight: Int = 0
    private var triangleWidth: Int = 0
    private var triangleHeight: Int = 0
    private var bubbleRight: Int = 0
    /**
     * Center of the bubble, set in onSizeChanged: centered horizontally and four sevenths of the
     * way down.
     */
    private val anchor = PointF(0f, 0f)
    private val titleBounds = Rect()
    private val bodyBounds = Rect()
    private val footerBounds = Rect()
    /**
     * Alpha of the bubble and triangle drawables, from 0 to 255; the text paints keep their own
     * alpha.
     */
    private var alpha = 255

    private val titleText: String = context.getString(R.string.animated_bubble_title_text)
    /**
     * Empty until showProduct runs, so the middle line measures and draws as nothing at first.
     */
    private var detailText: String = ""
    private val footerText: String = context.getString(R.string.animated_bubble_bottom_text)

    private val bubbleDrawable =
        ResourcesCompat.getDrawable(resources, R.drawable.animated_bubble, null)
    private val triangleDrawable = ResourcesCompat.getDrawable(resources, R.drawable.triangle, null)
    private val bottomBubbleDrawable =
        ResourcesCompat.getDrawable(resources, R.drawable.bottom_animation_bubble, null)
    private var bottomStyle = false

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Each index below is a position in R.styleable.AnimatedBubble. A font id of 0 keeps
        // the default typeface, and a missing size falls back to 16.
        val arrayValues = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedBubble,
            0, 0
        )
        val titleFontId =
            arrayValues.getResourceId(3, 0)
        val titleFontSize =
            arrayValues.getDimension(4, 16f)
        val detailFontId =
            arrayValues.getResourceId(0, 0)
        val detailFontSize =
            arrayValues.getDimension(1, 16f)
        bottomStyle =
            arrayValues.getBoolean(2, false)
        arrayValues.recycle()
        initPaints(
            titleFontId,
            detailFontId,
            titleFontSize,
            detailFontSize
        )
        measureTextBounds()
    }

    private fun measureTextBounds() {
        titlePaint.getTextBounds(titleText, 0, titleText.length, titleBounds)
        bodyPaint.getTextBounds(detailText, 0, detailText.length, bodyBounds)
        bodyPaint.getTextBounds(footerText, 0, footerText.length, footerBounds)
    }

    private fun applyEntryFrame(animatedValue: Float) {
        val maxPercentage = 100f
        // incumbent is the percent of the entry that is done. At animatedValue 4 it is 50, so the
        // bubble is half the view width and the triangle half its full width, while the text stays
        // transparent.
        val incumbent = (animatedValue / 8f) * maxPercentage
        val percentage = incumbent / maxPercentage
        drawWidth = (width * percentage).toInt()
        triangleWidth = (triangleHeight * percentage).toInt()
        bubbleRight = (anchor.x + (drawWidth / 2)).toInt()
        // Text fades in only over the last tenth of the entry: at animatedValue 7.6, incumbent is
        // 95, giving text alpha 127, and at 8 it reaches 255.
        val alpha = if (incumbent <= 90f) 0f else (incumbent - 90)
        val textAlpha = (alpha / 10 * 255).toInt()
        titlePaint.alpha = textAlpha
        bodyPaint.alpha = textAlpha
    }

    private fun applyExitFrame(animatedValue: Float) {
        // Maps 600 to 1000 onto 255 down to 0; at 800 the alpha is 127.
        alpha = (255 - ((animatedValue - 600f) / 400f * 255)).toInt()
        titlePaint.alpha = alpha
        bodyPaint.alpha = alpha
    }

    private fun initPaints(
        titleFontId: Int,
        detailFontId: Int,
        titleFontSize: Float,
        detailFontSize: Float
    ) {
        titlePaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = titleFontSize
            textAlign = Paint.Align.CENTER
            alpha = 0
            if (titleFontId != 0) {
                typeface = ResourcesCompat.getFont(context, titleFontId)
            }
            isAntiAlias = true
        }

        bodyPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            textSize = detailFontSize
            textAlign = Paint.Align.CENTER
            alpha = 0
            if (detailFontId != 0) {
                typeface = ResourcesCompat.getFont(context, detailFontId)
            }
            isAntiAlias = true
        }
    }

    private fun isAnimating(): Boolean {
        // isStarted stays true through the start delay, so a call made during the delay also
        // cancels the pending run.
        return animator?.isStarted == true
    }

    private fun resetState() {
        // The shapes go back to full drawable alpha but zero width, and the text paints keep their
        // alpha until the first entry frame sets it.
        alpha = 255
        drawWidth = 0
        triangleWidth = 0
        bubbleRight = 0
    }

    private fun showStatic() {
        titlePaint.alpha = 255
        bodyPaint.alpha = 255
        drawWidth = width
        triangleWidth = triangleHeight
        bubbleRight = (anchor.x + (drawWidth / 2)).toInt()
    }

    private fun clearState() {
        animator?.cancel()
        alpha = 0
        titlePaint.alpha = alpha
        bodyPaint.alpha = alpha
        drawWidth = 0
        triangleWidth = 0
        bubbleRight = 0
    }

    // Up to 8: bubble grows in, up to 600: bubble is held, after that: bubble fades out.
    private fun setState(animatedValue: Float) {
        when {
            animatedValue <= 8f -> applyEntryFrame(animatedValue)
            animatedValue <= 600f -> showStatic()
            else -> applyExitFrame(animatedValue)
        }
        invalidate()
    }

    fun showProduct(productName: String) {
        if (isAnimating()) {
            clearState()
        }
        resetState()

        detailText = context.getString(R.string.animated_bubble_top_text_format, productName)
        measureTextBounds()
        // The new middle line can change the widest text, and onMeasure sizes the view from the
        // text bounds, so a fresh layout pass is needed.
        requestLayout()

        // The range is in animation units, not milliseconds: the interpolator eases through 0 to
        // 1000 over five seconds after a 250 ms delay, so the thresholds in setState do not map
        // evenly to time.
        animator = ValueAnimator.ofFloat(0f, 1000f).apply {
            duration = 5000;
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                setState(valueAnimator.animatedValue as Float)
            }
            startDelay = 250;
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bottomStyle) {
            bottomBubbleDrawable?.also {
                it.setBounds(
                    (anchor.x - (drawWidth / 2)).toInt(),
                    0,
                    bubbleRight,
                    (anchor.y + bubbleHeight / 2.0f).toInt()
                );
                it.alpha = alpha
                it.draw(canvas);
            }
        } else {
            bubbleDrawable?.also {
                it.setBounds(
                    (anchor.x - (drawWidth / 2)).toInt(),
                    (anchor.y - bubbleHeight / 2.0f).toInt(),
                    bubbleRight,
                    (anchor.y + bubbleHeight / 2.0f).toInt()
                );
                it.alpha = alpha;
                it.draw(canvas);
            }

            triangleDrawable?.also {
                // The triangle sits at the top edge, aligned to the bubble's right side, and
                // widens during the entry frames up to a square of triangleHeight.
                it.setBounds(bubbleRight - triangleWidth, 0, bubbleRight, triangleHeight);
                it.alpha = alpha;
                it.draw(canvas);
            }
        }

        val yOffset = if (bottomStyle) 25f else 50f
        // Each baseline is placed half a text height above its running bottom. The title starts a
        // seventh of the height down plus the offset, then gaps of 20 and 12 pixels separate the
        // lines.
        val yPoint1 = (height / 7f) + yOffset + titleBounds.height()
        val yPoint2 = 20 + yPoint1 + bodyBounds.height()
        val yPoint3 = 12 + yPoint2 + footerBounds.height()

        canvas.drawText(titleText, anchor.x, yPoint1 - titleBounds.height() / 2, titlePaint)
        canvas.drawText(detailText, anchor.x, yPoint2 - bodyBounds.height() / 2, bodyPaint)
        canvas.drawText(footerText, anchor.x, yPoint3 - footerBounds.height() / 2, bodyPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored: the view is as wide as the widest line plus 100 and as
        // tall as the three line heights plus 144.
        setMeasuredDimension(
            max(titleBounds.width(), max(bodyBounds.width(), footerBounds.width())) + 100,
            titleBounds.height() + bodyBounds.height() + footerBounds.height() + 144
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, h, oldw, oldh)
        anchor.x = (w / 2f)
        // With h of 700 the anchor is at 400 and bubbleHeight is 600, so the bubble spans 100 to
        // 700 and the triangle 0 to 200, overlapping the bubble's top.
        anchor.y = (h * 4) / 7f
        bubbleHeight = ((h * 6) / 7f).toInt();
        triangleHeight = ((h * 2) / 7f).toInt();
    }


}
