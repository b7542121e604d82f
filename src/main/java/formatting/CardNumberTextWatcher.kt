/*
 * Reduces each edit to its digits, groups them by four and writes that back only when it differs,
 * with the cursor at the end.
 */
package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a card number in groups of four digits, "4111 1111 1111 1111", as it is typed. */
class CardNumberTextWatcher(private val field: EditText) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // setText below calls this watcher again; the flag makes that nested call return at once.
        if (editing) return
        // For example, "411112" becomes "4111 12".
        val formatted = s.filter { it.isDigit() }.chunked(4).joinToString(" ")
        if (formatted != s.toString()) {
            editing = true
            field.setText(formatted)
            field.setSelection(formatted.length)
            editing = false
        }
    }
}
