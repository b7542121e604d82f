/*
 * Profile row holding a single button whose text, enabled state and click action all come from the
 * constructor. createView inflates the layout and bindView configures it.
 */
package profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.databinding2.AppButtonProfileItemBinding
import app.profile.ProfileItem

class ButtonItem(
    private val textResId: Int,
    private val isButtonEnabled: () -> Boolean,
    private val onButtonClick: () -> Unit
) : ProfileItem {
    override val type: Int get() = super.type

    override fun createView(parent: ViewGroup): View {
        val b = AppButtonProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return b.root
    }

    override fun initialize(context: Context) {
        super.initialize(context)
    }

    override fun bindView(view: View) {
        // The layout's root view must be a Button, or this cast throws.
        val btn = view as Button
        btn.setText(textResId)
        // The predicate is evaluated only at bind time, so the enabled state changes only when the
        // row is bound again.
        btn.isEnabled = isButtonEnabled()
        btn.setOnClickListener { onButtonClick() }
    }
}
