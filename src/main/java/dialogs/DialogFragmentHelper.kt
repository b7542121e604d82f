/*
 * show creates an AlertDialogFragment, hands it the config and actions, and shows it under one
 * tag; onCreateDialog then builds the AlertDialog from them. Both are kept only in fields, not in
 * the arguments bundle, so a fragment the system recreates has neither and closes itself.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows an alert as a DialogFragment, so it survives the host's state changes while shown. The
 * actions get the dialog fragment, which they dismiss or keep.
 */
object DialogFragmentHelper {

    /**
     * With JvmStatic, Java code reaches the object itself through a static getDialogManager().
     */
    @JvmStatic
    val dialogManager = DialogFragmentHelper

    data class DialogConfig(
        val header: String? = null,
        val message: String,
        val positiveText: String? = null,
        val negativeText: String? = null,
        val isSingleButton: Boolean = false,
        val cancelable: Boolean = true,
    )

    data class DialogOptions(
        val runOnConfirm: (DialogFragment) -> Unit = { it.dismiss() },
        val runOnCancel: (DialogFragment) -> Unit = { it.dismiss() },
    )

    fun show(fm: FragmentManager, config: DialogConfig, options: DialogOptions = DialogOptions()): DialogFragment {
        val fragment = AlertDialogFragment()
        fragment.config = config
        fragment.options = options
        // Set before show so it applies to the dialog the fragment creates; when false, back
        // presses and outside taps don't close it.
        fragment.isCancelable = config.cancelable
        fragment.show(fm, TAG)
        return fragment
    }

    class AlertDialogFragment : DialogFragment() {
        internal var config: DialogConfig? = null
        internal var options: DialogOptions = DialogOptions()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val config = config
            // Recreated by the system without its config (the actions can't be kept): closes.
            if (config == null) {
                dismissAllowingStateLoss()
                return super.onCreateDialog(savedInstanceState)
            }
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(config.header)
                .setMessage(config.message)
            // A button is added only when its text is set, so a null positiveText leaves no
            // confirm button. With isSingleButton true, the negative button is left out even when
            // negativeText is given.
            config.positiveText?.let { builder.setPositiveButton(it) { _, _ -> options.runOnConfirm(this) } }
            if (!config.isSingleButton) {
                config.negativeText?.let { builder.setNegativeButton(it) { _, _ -> options.runOnCancel(this) } }
            }
            return builder.create()
        }
    }

    private const val TAG = "DialogFragmentHelper"
}
