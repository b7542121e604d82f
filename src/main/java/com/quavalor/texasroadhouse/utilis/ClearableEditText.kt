/*
 * EditText that shows a clear icon at its left or right edge while it has focus and holds text,
 * and empties the field when that icon is tapped. It registers itself as its own touch, focus and
 * text-change listener. Any touch or focus listener set from outside is kept in a private field
 * and gets the event after this class has handled it. The icon is the drawable already at the
 * chosen side, or a default resource if there is none. It is re-read whenever compound drawables
 * are set from outside, while hiding and showing go through the superclass setter so that re-read
 * does not run.
 */
package com.quavalor.texasroadhouse.utilis

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.TextWatcherAdapter

open class ClearableEditText : AppCompatEditText, View.OnTouchListener, View.OnFocusChangeListener,
    TextWatcherAdapter.TextWatcherListener {

    /**
     * idx is the index into compoundDrawables, which is ordered left, top, right, bottom.
     */
    enum class Location(internal val idx: Int) {
        LEFT(0), RIGHT(2)
    }

    /** callback interface  */
    interface Listener {
        fun didClearText()
    }

    /** listener interface to receive callback  */
    var listener: Listener? = null

    /** OnFocusChangeListener to wrap Listener  */
    private var f: OnFocusChangeListener? = null

    /** OnTouchListener to wrap Listener  */
    private var l: OnTouchListener? = null

    /** wrapped Drawable  */
    private var xD: Drawable? = null

    /** location for Drawable: left or right  */
    private var loc: Location? = Location.RIGHT

    /** Constructors  */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * @return the currently displayed Drawable or null if not displayed
     */
    private val displayedDrawable: Drawable?
        get() = if (loc != null) compoundDrawables[loc!!.idx] else null

    /** initialize everything  */
    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Calls the superclass setters because the overrides below only store a listener instead
        // of registering it.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(TextWatcherAdapter(this, this))
        initIcon()
        setClearIconVisible(false)
    }

    /** assign the Drawable to wrap  */
    private fun initIcon() {
        xD = null
        if (loc != null) xD = compoundDrawables[loc!!.idx]
        if (xD == null) xD = resources.getDrawable(R.drawable.x, context.theme)
        // Bounds must be set here because setCompoundDrawables draws each drawable at its own
        // bounds.
        xD!!.setBounds(0, 0, xD!!.intrinsicWidth, xD!!.intrinsicHeight)
        // Example: 8 px top and bottom padding with a 24 px icon gives a 40 px minimum height.
        val min = paddingTop + xD!!.intrinsicHeight + paddingBottom
        if (suggestedMinimumHeight < min) {
            minimumHeight = min
        }

    }

    /** checks if str is not empty  */
    private fun isNotEmpty(str: String): Boolean {
        return str.isNotEmpty()
    }

    /** sets Drawable visible or invisible  */
    private fun setClearIconVisible(visible: Boolean) {
        val rd = compoundDrawables
        val wasVisible = displayedDrawable != null
        // Drawables are rebuilt only when visibility really changes; the top, the bottom and the
        // opposite side are kept as they are.
        if (visible != wasVisible) {
            val x = if (visible) xD else null
            // The superclass setter is used so the override does not call initIcon and replace xD.
            super.setCompoundDrawables(
                if (loc == Location.LEFT) x else rd[0], rd[1],
                if (loc == Location.RIGHT) x else rd[2], rd[3]
            )
        }
    }

    /** OnFocusChangeListener  */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The icon shows only while the field is focused and non-empty; losing focus always hides
        // it.
        val notEmpty = if (hasFocus) isNotEmpty(this.text!!.toString()) else false
        setClearIconVisible(notEmpty)
        if (f != null) f!!.onFocusChange(v, hasFocus)
    }

    /** TextWatcherAdapter.TextWatcherListener  */
    override fun onTextChanged(view: EditText, text: String) {
        if (isFocused) {
            setClearIconVisible(isNotEmpty(text))
        }
    }

    /** detects touch on Drawable and removes the text  */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var consumed = false
        if (displayedDrawable != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Example with the icon on the right: width 300, right padding 10 and a 24 px icon
            // give a hit range of 266 to 300.
            val left = if (loc == Location.LEFT) 0 else width - paddingRight - xD!!.intrinsicWidth
            val right = if (loc == Location.LEFT) paddingLeft + xD!!.intrinsicWidth else width
            consumed = x in left..right
            // Every event inside the icon area is consumed, but only ACTION_UP clears the text.
            // Clearing fires onTextChanged, which then hides the icon.
            if (consumed && y >= 0 && y <= bottom - top) {
                if (event.action == MotionEvent.ACTION_UP) {
                    setText("")
                    listener?.didClearText()
                }
                return true
            }
        }
        // Touches outside the icon, or when no icon is shown, go to the stored listener; with no
        // stored listener they are not consumed.
        return if (l != null) l!!.onTouch(v, event) else false
    }

    /** wraps/stores TouchListener  */
    override fun setOnTouchListener(l: OnTouchListener) {
        this.l = l
    }

    /** wraps/stores FocusChangeListener  */
    override fun setOnFocusChangeListener(f: OnFocusChangeListener) {
        this.f = f
    }

    /** resets drawables after changing compoundDrawables  */
    override fun setCompoundDrawables(
        left: Drawable?, top: Drawable?,
        right: Drawable?, bottom: Drawable?
    ) {
        super.setCompoundDrawables(left, top, right, bottom)
        // Re-reads the icon so a drawable set at the chosen side becomes the new clear icon.
        initIcon()
    }
}
