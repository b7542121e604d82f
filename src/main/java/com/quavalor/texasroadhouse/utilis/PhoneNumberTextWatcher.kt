/*
 * Reformats a phone field after every edit: format strips the text to at most ten digits and puts
 * the dashes back. afterTextChanged writes the result only when it differs. isFormatting is set
 * during that write so the callback it triggers returns at once.
 */
package com.quavalor.texasroadhouse.utilis

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a phone field in the form 555-123-4567 while it is typed: dashes after the third and sixth
 * digit, at most ten digits.
 */
class PhoneNumberTextWatcher : TextWatcher {
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (isFormatting) return
        val formatted = format(s.toString())
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }

    companion object {
        fun format(text: String): String {
            val digits = text.filter { it.isDigit() }.take(10)
            return when {
                // For example, "5551234567" gives 555-123-4567, seven digits give 555-123-4, and
                // "5551" gives 555-1 through the next branch.
                digits.length > 6 -> "${digits.substring(0, 3)}-${digits.substring(3, 6)}-${digits.substring(6)}"
                digits.length > 3 -> "${digits.substring(0, 3)}-${digits.substring(3)}"
                else -> digits
            }
        }
    }
}
