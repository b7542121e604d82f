/*
 * A thanks dialog whose only job is to close: the icon and the action button both dismiss it. Its
 * binding is held in a nullable backing field that onCreateView fills. The positive-feedback
 * dialog shows it after the user chooses to rate.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.OrderCardMinimalBinding
import ui.BaseDialogFragment

class AppThanksFeedbackDialog : BaseDialogFragment() {

    companion object {
        public fun show(fragmentManager: FragmentManager) {
            AppThanksFeedbackDialog().show(fragmentManager, "AppThanksFeedbackDialog")
        }
    }

    private var _binding: OrderCardMinimalBinding? = null

    /**
     * Throws if read before onCreateView, which is why the click wiring waits until onViewCreated.
     */
    private val binding: OrderCardMinimalBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OrderCardMinimalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener(::onLaterClick)
        binding.actionButton.setOnClickListener(::onCloseClick)
    }

    private fun onLaterClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
