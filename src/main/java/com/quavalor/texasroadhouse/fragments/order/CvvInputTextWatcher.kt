/*
 * Toggles the CVV image as the user types: enabled at full opacity once the field's trimmed text
 * has three or more characters, disabled and half transparent otherwise.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

class CvvInputTextWatcher(private val editText: EditText, private val imageView: ImageView) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val cvvNumber = editText.text.toString()

        // Length counts after trimming, so "12 " gives 2 and leaves the image disabled.
        if (cvvNumber.trim().length >= 3) {
            imageView.isEnabled = true
            imageView.alpha = 1.0f
        } else {
            imageView.isEnabled = false
            imageView.alpha = 0.5f
        }
    }

}
