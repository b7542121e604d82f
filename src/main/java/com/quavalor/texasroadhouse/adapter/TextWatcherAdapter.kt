/*
 * Passes each text change of one EditText to a TextWatcherListener as a String, paired with that
 * EditText so a single listener can tell several fields apart; before- and after-change events are
 * ignored.
 */
package com.quavalor.texasroadhouse.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextWatcherAdapter(val view: EditText, val listener: TextWatcherListener) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener.onTextChanged(view, s.toString())
    }

    override fun afterTextChanged(s: Editable) {}

    interface TextWatcherListener {
        fun onTextChanged(view: EditText, text: String)
    }

}
