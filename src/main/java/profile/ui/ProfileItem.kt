/*
 * Base for profile rows made of a single text field. It keeps the field's current value, inflates
 * a TextInputLayout and leaves the input type and validation to subclasses. createView must run
 * before bindView: it calls configureInput once and attaches a text watcher. bindView then applies
 * the focus, enabled and lock-icon settings, the hint and the stored value. Edits update value and
 * call validateInput only after the first bind.
 */
package profile.ui

import ui.common.AccessibilityUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.context.ContextHolder
import com.google.android.material.textfield.TextInputLayout
import com.quavalor.texasroadhouse.R
import app.databinding2.ProfileGenericEditTextItemBinding

abstract class ProfileItem(
    value: String?,
    private val hintRes: Int? = null,
    private val editable: Boolean = true,
    private val focusable: Boolean = true,
    private val showLockIcon: Boolean = false
) : ContextHolder() {
    /**
     * Holds the latest text. The watcher updates it on each edit after binding, setValue can
     * replace it, and bindView writes it into the field.
     */
    private var value: String? = value
    fun getValue(): String? = value
    fun setValue(value: String?) {
        this.value = value
    }

    /**
     * Stays false until the first bindView, so text set while binding doesn't count as an edit. It
     * belongs to the item rather than the view, so it stays true across later binds.
     */
    private var bound = false

    override fun createView(parent: ViewGroup): View {
        val b = ProfileGenericEditTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val itemInputLayout = b.profileItemViewValueLayout
        val itemInput = b.profileItemViewValue

        AccessibilityUtils.clearTextInputDescription(itemInputLayout)
        configureInput(itemInputLayout)

        itemInput.setOnClickListener {
            onFieldClicked(itemInput)
        }
        itemInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(e: Editable) {
                // Only react to user edits once the item has been bound
                if (bound) {
                    // Comparing against the stored value ignores text that only repeats it. When
                    // bindView sets the same text again, nothing fires. For example, a null value
                    // and an empty field both compare as an empty string.
                    val s = value ?: ""
                    if (s != e.toString()) {
                        value = e.toString()
                        validateInput(itemInputLayout)
                    }
                }
            }
        })
        return b.root
    }

    override fun bindView(view: View) {
        val b = ProfileGenericEditTextItemBinding.bind(view)
        val itemInputLayout = b.profileItemViewValueLayout
        val itemInput = b.profileItemViewValue
        // focusable governs focus and long press, while editable controls clicks and whether the
        // field is enabled at all.
        itemInput.isFocusable = focusable
        itemInput.isFocusableInTouchMode = focusable
        itemInput.isLongClickable = focusable
        itemInput.isClickable = editable
        itemInput.isEnabled = editable

        // The lock icon is set or cleared on every bind, so a reused view doesn't keep an icon
        // from an earlier item.
        if (showLockIcon) {
            val lockIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock)
            itemInput.setCompoundDrawablesWithIntrinsicBounds(null, null, lockIcon, null)
        } else {
            itemInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        itemInputLayout.hint =
            if (hintRes != null) {
                view.context.getString(hintRes)
            } else {
                null
            }
        // The text is set before the item is marked bound, so the first fill doesn't trigger
        // validation.
        itemInput.setText(value)
        bound = true
    }

    abstract fun configureInput(textInputLayout: TextInputLayout)
    abstract fun validateInput(textInputLayout: TextInputLayout)
    open fun onFieldClicked(editText: EditText) {}
}
