/*
 * Watches the attached text field and, after each edit, turns a lowercase first character into its
 * uppercase form.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a name field starting with a capital letter. */
class TextFieldFormatter(private val field: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty() && s[0].isLowerCase()) {
            // The replace fires this watcher again; on that pass the first character is no longer
            // lowercase, so it stops.
            s.replace(0, 1, s[0].uppercase())
        }
    }
}
