package messages

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The app's message dialogs: a message under a title, one confirming button and an optional
 * dismissing one.
 */
object MessageDisplay {

    fun showConfirmDialog(
        activity: Activity,
        message: String,
        title: String,
        positiveText: String,
        positiveAction: DialogInterface.OnClickListener?,
        negativeText: String,
        negativeAction: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveAction)
        .setNegativeButton(negativeText, negativeAction)
        .setCancelable(cancelable)
        .show()

    fun showDialog(
        activity: Activity,
        message: String,
        title: String,
        positiveText: String,
        positiveAction: DialogInterface.OnClickListener?,
        negativeText: String,
        negativeAction: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ): AlertDialog = showConfirmDialog(activity, message, title, positiveText, positiveAction, negativeText, negativeAction, cancelable)
}
