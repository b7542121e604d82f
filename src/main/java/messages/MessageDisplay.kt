package messages

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Shows a message in an alert dialog: an optional title, the text and up to two buttons. Without a
 * context nothing is shown.
 */
object MessageDisplay {

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context?,
        message: String?,
        title: String? = null,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true,
    ) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: context.getString(android.R.string.ok), positiveListener)
            .apply { if (!negativeText.isNullOrEmpty()) setNegativeButton(negativeText, negativeListener) }
            .setCancelable(cancelable)
            .show()
    }

    /** One action button; cancelable tells whether the dialog closes without it. */
    @JvmStatic
    fun showWithAction(
        context: Context?,
        message: String?,
        title: String?,
        actionText: String?,
        actionListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
    ) = show(context, message, title, actionText, actionListener, cancelable = cancelable)
}
