/*
 * Builds and shows an AlertDialog for an Activity, and returns null when the activity is
 * finishing. Once the dialog is shown, links in the message become tappable.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    @JvmStatic
    fun showDialog(
        activity: Activity, message: CharSequence, title: CharSequence? = null,
        positiveText: String? = null, positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null, negativeListener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true, htmlMessage: Boolean = false
    ): AlertDialog? {
        var dialog: AlertDialog? = null
        // No dialog is built for a finishing activity, and the caller gets null.
        if (!activity.isFinishing) {
            val builder = AlertDialog.Builder(activity)
            title?.let { builder.setTitle(it) }
            builder.setMessage(message)

            builder.setPositiveButton(positiveText, positiveListener)
            // The negative button is added only for non-null, non-empty text, while the positive
            // button is set even when its text is null.
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener)
            }

            builder.setCancelable(cancelable)
            // Cancelling runs the negative listener as if BUTTON_NEGATIVE were pressed, so callers
            // handle both in one place.
            if (cancelable && negativeListener != null) {
                builder.setOnCancelListener { di -> negativeListener.onClick(di, DialogInterface.BUTTON_NEGATIVE) }
            }

            dialog = builder.show()

            // The message TextView is looked up only after show(), and a null lookup leaves link
            // handling off.
            val textView = dialog.findViewById<TextView>(android.R.id.message)
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }
        return dialog
    }
}
