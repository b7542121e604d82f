package com.quavalor.texasroadhouse.utilis

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits and the dashes of a 555-123-4567 number into a field.
 */
class PhoneNumberFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isDigit() || it == '-' }
        return if (kept.length == end - start) null else kept
    }
}
