/*
 * Shows a push message as an alert dialog and acts on its OK button. The caller fills the
 * arguments through getInstance before the dialog is shown; onCreateDialog reads them back from
 * the arguments bundle, so they also survive the fragment being recreated.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.utilis.AppConstants

/**
 * A push shown inside the app. OK opens the push's url when it has one, else the rewards screen
 * for a points or rewards push.
 */
class PushNotificationDialog : DialogFragment() {

    /**
     * Sets the arguments on this instance and returns it; without this call, requireArguments in
     * onCreateDialog throws.
     */
    fun getInstance(title: String, message: String, type: String, url: String): PushNotificationDialog {
        arguments = Bundle().apply {
            putString(TITLE, title)
            putString(MESSAGE, message)
            putString(TYPE, type)
            putString(URL, url)
        }
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val type = args.getString(TYPE)
        val url = args.getString(URL) ?: ""
        // A missing or empty title falls back to the app name; a missing url becomes empty, so
        // nothing is opened for it.
        return AlertDialog.Builder(requireActivity())
            .setTitle(args.getString(TITLE)?.ifEmpty { null } ?: getString(R.string.app_name))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                // The url wins over the type; the rewards jump casts the host to MainActivity, so
                // the dialog has to sit in that activity.
                if (url.isNotEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else if (type == NotificationTypes.POINTS.type || type == NotificationTypes.REWARDS.type) {
                    (requireActivity() as MainActivity).openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
                }
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val TYPE = "type"
        private const val URL = "url"
    }
}
