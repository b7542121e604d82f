/*
 * A full-width feedback dialog. Its primary button dismisses it and asks the injected
 * AppReviewActions to launch a review, while the icon and the secondary button only close it.
 * onCreate sets a frameless style, onCreateView inflates the binding, onViewCreated wires the
 * handlers and onStart resizes the window.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.review.AppReviewActions
import app.ui.binding.OrderCardBinding
import javax.inject.Inject

class NegativeFeedbackDialog : HiltFragment() {

    companion object {
        public fun show(fragmentManager: FragmentManager) {
            NegativeFeedbackDialog().show(fragmentManager, "NegativeFeedbackDialog")
        }
    }

    /**
     * Reading this before injection has set it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appReviewActions: AppReviewActions

    private var _binding: OrderCardBinding? = null

    private val binding: OrderCardBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so the frameless theme applies to
        // it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OrderCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both values are asserted non-null, so this throws if the fragment runs without a dialog
        // or window. Widening the window to MATCH_PARENT and clearing its background leaves only
        // the inflated layout visible, across the full screen width.
        val dialog = dialog!!
        val window = dialog.window!!
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setBackgroundDrawableResource(android.R.color.transparent)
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
        requestReview()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses first, then hands the hosting activity to launchReview.
     */
    private fun requestReview() {
        dismiss()
        appReviewActions.launchReview(requireActivity())
    }

}
