package app.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Clears a text field's own error as soon as its text changes. */
class ErrorClearingWatcher(private val field: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        field.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}
