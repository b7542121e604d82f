/*
 * A checkbox row whose text can also be tapped, and which reports each user-made check change to
 * one listener. Changes made in code are not reported. The listener is set with setListener.
 */
package com.seltatix.apps.stock.views.order.basket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.quavalor.texasroadhouse.R

class AlcoholRestrictionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val checkBox: CheckBox
    private val textView: TextView
    /**
     * Starts as a no-op, so taps before setListener are ignored.
     */
    private var listener: (Boolean) -> Unit = ::defaultListener

    val isChecked get() = checkBox.isChecked

    init {
        inflate(context, R.layout.alcohol_age_restriction_checkbox_view, this)
        checkBox = findViewById(R.id.alcoholRestrictionCheckbox)
        textView = findViewById(R.id.alcoholRestrictionTextView)

        textView.setOnClickListener(::onRowClicked)
        checkBox.setOnCheckedChangeListener(::onCheckedChanged)

    }

    private fun onRowClicked(view: View) {
        // toggle() also fires onCheckedChanged, but the checkbox itself is not pressed then, so
        // the listener runs once for this tap.
        checkBox.toggle()
        listener.invoke(checkBox.isChecked)
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a real press on the box counts, so setting isChecked in code never calls the
        // listener.
        if (buttonView.isPressed)
            listener.invoke(isChecked)
    }

    private fun defaultListener(isChecked: Boolean) = Unit

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

}
