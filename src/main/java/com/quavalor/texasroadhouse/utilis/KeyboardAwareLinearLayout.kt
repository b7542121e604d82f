/*
 * LinearLayout that guesses when the keyboard opens or closes by comparing its current height with
 * the height offered in each measure pass. With no listener it measures normally. Otherwise a
 * shrink from 1800 to 1100 pixels calls onOpened, a growth calls onClosed, and an equal height
 * calls nothing. A callback can fire again on every pass where the heights differ.
 */
package com.quavalor.texasroadhouse.utilis

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class KeyboardAwareLinearLayout constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnKeyboardChangedListener {
        fun onOpened()
        fun onClosed()
    }

    private var listener: OnKeyboardChangedListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (listener == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)

        // less height available than currently used means the keyboard is open
        if (this.height > availableHeight) {
            listener!!.onOpened()
        } else if (this.height < availableHeight) {
            listener!!.onClosed()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    fun setOnKeyboardChangedListener(listener: OnKeyboardChangedListener) {
        this.listener = listener
    }
}
