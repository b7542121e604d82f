/*
 * A dialog button listener that dismisses the clicked dialog, whichever button was pressed.
 */
package com.quavalor.texasroadhouse

import android.content.DialogInterface

object DismissClickListener5: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
