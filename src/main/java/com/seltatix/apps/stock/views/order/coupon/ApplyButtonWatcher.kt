/*
 * Keeps a button's enabled state and text colour in step with whether an edit text holds any text.
 * It reacts only after each change and ignores the before and during callbacks.
 */
package com.seltatix.apps.stock.views.order.coupon

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavalor.texasroadhouse.R

class ApplyButtonWatcher(
  private val editText: EditText,
  private val view: TextView
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
    val value = editText.text
    // This reads the field directly rather than s. An empty field disables the button and turns it
    // grey; any text enables it in black.
    if (value.isEmpty()) {
      view.isEnabled = false
      view.setTextColor(ContextCompat.getColor(view.context, R.color.grey))
    } else {
      view.isEnabled = true
      view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
