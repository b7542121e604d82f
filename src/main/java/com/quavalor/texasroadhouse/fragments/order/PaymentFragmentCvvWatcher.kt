/*
 * Watches the CVV field and toggles the confirm image between enabled at full opacity and disabled
 * at half opacity, re-checking on every text change.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

class PaymentFragmentCvvWatcher(
    private val editText: EditText,
    private val imageView: ImageView
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Reads the field's whole text rather than the changed range. Trimming means "12 " counts
        // as 2 characters and keeps the button disabled.
        val str = editText.text.toString()

        // Enable the confirm button only once at least 3 CVV characters are entered
        if (str.trim().length >= 3) {
            imageView.isEnabled = true
            imageView.alpha = 1.0f
        } else {
            imageView.isEnabled = false
            imageView.alpha = 0.5f
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
