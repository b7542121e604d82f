/*
 * Profile row showing one button labelled from a string resource. createView only inflates the
 * layout; bindView, called on that view, sets the label and makes each tap call onClickFirst.
 */
package profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ProfileButtonBinding
import app.profile.ProfileItem

class ActionButtonItem(
    private val labelRes: Int,
    private val onClickFirst: () -> Unit
) : ProfileItem {
    override val type: Int get() = super.type

    override fun createView(parent: ViewGroup): View {
        val b = ProfileButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return b.root
    }

    override fun initialize(context: Context) {
        super.initialize(context)
    }

    override fun bindView(view: View) {
        val b = ProfileButtonBinding.bind(view)
        val first = b.profileButtonFirst
        first.setText(labelRes)
        // Each bind replaces the previous click listener on the button.
        first.setOnClickListener { onClickFirst() }
    }
}
