package ui.common

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window takes the size its subclass asks for: by default the screen's
 * width and its content's height.
 */
abstract class BaseFragment : DialogFragment() {
    open fun getDialogWidth(): Int = resources.displayMetrics.widthPixels

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
    }
}
