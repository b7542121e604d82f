package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps an expiry date as "MM/YY" as it is typed: a slash after the month, four digits at most. */
class ExpiryTextWatcher(private val field: EditText) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (editing) return
        val digits = s.filter { it.isDigit() }.take(4)
        val formatted = if (digits.length > 2) "${digits.take(2)}/${digits.drop(2)}" else digits.toString()
        if (formatted != s.toString()) {
            editing = true
            field.setText(formatted)
            field.setSelection(formatted.length)
            editing = false
        }
    }
}
