/*
 * Extends the Material text field with a drawable painted behind its content, an extra error
 * drawable state, a shifted collapsed hint and fixed sizes for the end icon and edit text. The
 * overlay follows this view's drawable state, which gains the error state whenever an error text
 * is set. setError also pads the indicator area below the field. Each layout resizes the overlay
 * so it stops above that indicator area, and moves the collapsed hint down by a dimension. To do
 * this it reads the parent's private hint helper and bounds method by reflection.
 */
package com.seltatix.toolkit.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.internal.DescendantOffsetUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import extensions.forEachView
import logging.Logger
import app.resources3.ActionSheetIds
import res.DimenIds
import app.resources3.DrawableIds
import app.resources3.ThemeAttrIds
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * A Material design text field with a hint text and an error text.
 *
 * This class provides additional features compared to that of [TextInputLayout][com.google.android.material.textfield.TextInputLayout]
 */
@SuppressLint("RestrictedApi")
class AppTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = ThemeAttrIds.appTextInputLayoutStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Single-entry state set that onCreateDrawableState merges in while an error text is present.
     */
    private val errorDrawableState = intArrayOf(ThemeAttrIds.stateError)

    private val overlayDrawable: Drawable?
    private val indicatorRect = Rect()

    init {
        // Its state is kept in step with this view's drawable state here and in
        // drawableStateChanged.
        overlayDrawable = ContextCompat.getDrawable(context, DrawableIds.inputBackground)
        overlayDrawable?.state = drawableState
        // Height and width come from the same dimension, so the end icon becomes square when it is
        // found by id and already has layout params.
        endIcon?.layoutParams?.apply {
            height = resources.getDimensionPixelOffset(DimenIds.endIconSize)
        }
        endIcon?.layoutParams?.apply {
            width = resources.getDimensionPixelOffset(DimenIds.endIconSize)
        }
    }

    override fun draw(canvas: Canvas) {
        // Drawn before super so the overlay sits beneath the field's own content.
        overlayDrawable?.draw(canvas)
        super.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        overlayDrawable?.state = drawableState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates needs room for the single error
        // state.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (!error.isNullOrEmpty()) {
            mergeDrawableStates(state, errorDrawableState)
        }
        return state
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        forEachView {
            adjustEditTextSize(it)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayDrawable?.let {
            val areaWidth = this.right - this.left
            val areaHeight = this.bottom - this.top
            val indicatorAreaHeight = indicatorArea?.height ?: 0
            // The overlay stops above the indicator area: a 200 px tall layout with a 40 px
            // indicator area gets bounds from 0 to 160.
            it.setBounds(0, 0, areaWidth, areaHeight - indicatorAreaHeight)
        }

        // Placed after super.onLayout so the offset is applied on top of the parent's layout on
        // every pass.
        offsetCollapsingTextBounds(0, resources.getDimensionPixelOffset(DimenIds.hintOffsetY))
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        applyErrorPadding(!errorText.isNullOrEmpty())
        // Refreshing makes onCreateDrawableState run again and add or drop the error state, which
        // drawableStateChanged then passes to the overlay.
        refreshDrawableState()
    }

    private fun offsetCollapsingTextBounds(offsetX: Int, offsetY: Int) {
        val collapsingTextHelper = collapsingTextHelper
        // With the hint disabled the helper is left untouched.
        if (isHintEnabled) {
            val editTextRect = calculateEditTextBounds()
            editTextRect.offset(offsetX, offsetY)
            collapsingTextHelper.setCollapsedBounds(editTextRect)
            // recalculate applies the new collapsed bounds to the hint text.
            collapsingTextHelper.recalculate()
        }
    }

    private fun applyErrorPadding(hasError: Boolean) {
        // Clearing the error resets the bottom padding to 0.
        val bottomPadding = if (hasError) resources.getDimensionPixelOffset(DimenIds.errorIndicatorBottomPadding) else 0
        indicatorArea?.let {
            ViewCompat.setPaddingRelative(it, 0, 0, 0, bottomPadding)
        } ?: Logger.e("Failed to get getIndicatorArea()")
    }

    private fun calculateEditTextBounds(): Rect {
        // Fills the reused indicatorRect with the edit text's rect in this layout's coordinates,
        // so an edit text must already be attached.
        DescendantOffsetUtils.getDescendantRect(this, editText!!, indicatorRect)
        // The bounds calculation of TextInputLayout is private, so it is called by reflection
        val method: Method = TextInputLayout::class.java.getDeclaredMethod("calculateCollapsedTextBounds", Rect::class.java)
        method.isAccessible = true
        return method.invoke(this, indicatorRect) as Rect
    }

    private fun adjustEditTextSize(view: View) {
        if (view !is TextInputEditText) return
        // getDimension already returns pixels, so the px unit keeps the value from being scaled a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.editTextSize))
    }

    // The helper is a private field of TextInputLayout, so it is read by reflection
    private val collapsingTextHelper: CollapsingTextHelper
        get() {
            val field: Field = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper")
            field.isAccessible = true
            return field.get(this) as CollapsingTextHelper
        }

    private val endIcon: View?
        get() = findViewById(ActionSheetIds.endIcon)

    private val indicatorArea: View?
        get() = if (childCount >= 2) getChildAt(1) else null
}
