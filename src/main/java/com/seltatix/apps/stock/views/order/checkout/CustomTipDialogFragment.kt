/*
 * Shows a dialog with a single decimal number field for a custom tip percentage. The Apply button
 * parses the entered text and rejects values outside 0 to 200 with a message, keeping the dialog
 * open. Otherwise it passes the percentage to a CustomTipListener host and dismisses the dialog.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import checkout.CustomTipListener
import app.databinding2.InputFieldDialogBinding
import app.dialogs2.ActivityMessenger
import app.fragment.findHost
import ui.BaseDialogFragment
import com.quavalor.texasroadhouse.R

class CustomTipDialogFragment : BaseDialogFragment(R.layout.fragment_input_field_dialog) {

    private lateinit var binding: InputFieldDialogBinding

    companion object {
        fun show(fragmentManager: FragmentManager) {
            CustomTipDialogFragment().show(fragmentManager, "select_custom_tip_dialog_fragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = InputFieldDialogBinding.bind(view)
        binding.inputLayoutHeader.text = getString(R.string.custom_tip_dialog_header)
        binding.inputLayout.isHintEnabled = false
        binding.inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        binding.inputField.setSingleLine()
        binding.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.applyButton.setOnClickListener { submitCustomTip(it) }
    }

    private fun submitCustomTip(view: View) {
        // Empty or unparsable text falls back to 0.0, so submitting a blank field applies a zero
        // tip rather than showing the error.
        val percentage = binding.inputField.text.toString().toDoubleOrNull() ?: 0.0
        if (percentage > 200 || percentage < 0) {
            val message = getString(R.string.custom_tip_error_message)
            ActivityMessenger.showMessage(requireActivity(), message)
            return
        }
        // If no host implements the listener, the tip is dropped, yet the dialog still closes.
        val customTipListener: CustomTipListener? = findHost(CustomTipListener::class.java)
        customTipListener?.onTipChanged(percentage)
        dismiss()
    }
}
