/*
 * Wraps a checked-change callback with a switch. While setEnabled(false) is in effect, check
 * changes are ignored, so code can set checked states without triggering the callback.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.widget.CompoundButton

internal class GuardedCheckedChangeListener(private val listener: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        if (enabled) {
            listener(checked)
        }
    }
}
