/*
 * Shows a dialog that asks for a name and hands it to the callback given at construction.
 * onCreateView inflates the layout. onViewCreated then wires the save and close buttons and a text
 * watcher that turns save on and off with the name's length. Either button dismisses the dialog,
 * and save first passes the field's text to the callback. The size overrides make the dialog wrap
 * its content in height and take part of the base width.
 */
package app.allevex

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.SaveFavoriteItemDialogBinding
import ui.common.BaseFragment

class AddFavoriteDialog(private val onSaveCTA: (String?) -> Unit = {}) : BaseFragment() {
    // Set in onCreateView and read by the listeners wired in onViewCreated, so touching it before
    // the view is inflated throws.
    private lateinit var binding: SaveFavoriteItemDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after its screen was recreated, it is made without the screen's callback, so it
        // closes instead of offering a save that would go nowhere.
        if (savedInstanceState != null) dismiss()
    }

    private fun onSaveClicked() {
        // The field's text is always passed as a non-null String, even though the callback type
        // allows null.
        onSaveCTA.invoke(binding.addFavoriteItemName.getText().toString())
        this.dismiss()
    }

    private fun onCancelClicked() {
        this.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SaveFavoriteItemDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addFavoriteItemSaveCTA.setOnClickListener({ x: View? -> this.onSaveClicked() })
        binding.addFavoriteItemClose.setOnClickListener({ x: View? -> this.onCancelClicked() })
        binding.addFavoriteItemName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Runs after every edit, so clearing the field disables save and typing one
                // character enables it again.
                binding.addFavoriteItemSaveCTA.isEnabled = !(editable == null || editable.length == 0)
            }
        })
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        // Ninety percent of the base width, truncated toward zero: a base of 1000 gives 900, and
        // 1001 gives 900.9, which becomes 900.
        return (super.getDialogWidth() * 0.9).toInt()
    }

    companion object {
        fun newInstance(onSaveCTA: (String?) -> Unit): AddFavoriteDialog {
            return AddFavoriteDialog(onSaveCTA)
        }
    }
}
