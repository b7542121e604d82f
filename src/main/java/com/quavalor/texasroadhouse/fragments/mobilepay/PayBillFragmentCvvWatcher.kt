/*
 * Enables the Enter button of a CVV dialog only while its CVV field holds three or more
 * characters. On every edit it finds both views again in dialogView and ignores the edited text it
 * is given. For example, two digits keep Enter disabled, and a third enables it.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.utilis.Engine

class PayBillFragmentCvvWatcher(private val dialogView: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Enter is enabled once at least three CVV digits are typed
        if (dialogView.findViewById<EditText>(R.id.etCvv).text.length >= 3) {
            Engine().setEnableButton(dialogView.findViewById(R.id.btnEnter), true)
        } else {
            Engine().setEnableButton(dialogView.findViewById(R.id.btnEnter), false)
        }
    }
}
