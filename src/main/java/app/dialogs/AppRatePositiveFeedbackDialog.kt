/*
 * A rating dialog whose primary button swaps it for the thanks dialog, while the icon and the
 * secondary button just close it. The view binding sits in a nullable backing field that
 * onCreateView fills, and onViewCreated then wires the three click handlers to the inflated views.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.OrderCardCompactBinding
import app.ui.DimensionUtils
import ui.BaseDialogFragment

class AppRatePositiveFeedbackDialog : BaseDialogFragment() {

    companion object {
        public fun show(fragmentManager: FragmentManager) {
            AppRatePositiveFeedbackDialog().show(fragmentManager, "AppRatePositiveFeedback")
        }
    }

    private var _binding: OrderCardCompactBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout, so use it only from
     * onViewCreated onward.
     */
    private val binding: OrderCardCompactBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OrderCardCompactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener(::onLaterClick)
        binding.primaryButton.setOnClickListener(::onRateClick)
        binding.secondaryButton.setOnClickListener(::onCloseClick)
    }

    private fun onLaterClick(view: View) {
        dismiss()
    }

    private fun onRateClick(view: View) {
        showThanksDialog()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The thanks dialog goes onto the parent manager before this one dismisses, so the call runs
     * while this dialog is still attached and that manager can be reached.
     */
    private fun showThanksDialog() {
        DimensionUtils.hideKeyboard(activity)
        AppThanksFeedbackDialog.show(parentFragmentManager)
        dismiss()
    }

}
