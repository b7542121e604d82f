/*
 * Most properties look up their view anew through requireView().findViewById on each read. tvName
 * and tvPrice instead walk the tree themselves, depth first, checking each view's own id before
 * its children, never entering a RecyclerView, and stopping at the first match.
 */
package kotlinx.android.synthetic.main.fragment_order_summary

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavalor.texasroadhouse.R

// The views of layout fragment_order_summary that SummaryFragment reads by name, found by id.
// tvName and tvPrice are ids of the list's lines (order_sumary_item) too: they are found outside the
// RecyclerView, so that they stay the summary's own views once its lines are drawn.
@Suppress("UNCHECKED_CAST")
private fun <T : View> View.findOutsideLists(id: Int): T? = if (this.id == id) this as T
    else (this as? ViewGroup)?.takeIf { it !is RecyclerView }
        ?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findOutsideLists<T>(id) } }

/**
 * action_button_container is a plain View here but a FrameLayout in the gift_card_order_payment
 * package; each getter casts to its own declared type.
 */
val Fragment.action_button_container: View get() = requireView().findViewById(R.id.action_button_container)
val Fragment.btnAction: RelativeLayout get() = requireView().findViewById(R.id.btnAction)
val Fragment.btnActionTime: RelativeLayout get() = requireView().findViewById(R.id.btnActionTime)
val Fragment.btnApply: TextView get() = requireView().findViewById(R.id.btnApply)
val Fragment.btnCancel: TextView get() = requireView().findViewById(R.id.btnCancel)
val Fragment.btnTextAction: TextView get() = requireView().findViewById(R.id.btnTextAction)
val Fragment.btnTextTime: TextView get() = requireView().findViewById(R.id.btnTextTime)
val Fragment.layout_discount: LinearLayout get() = requireView().findViewById(R.id.layout_discount)
val Fragment.taxInfo: TextView get() = requireView().findViewById(R.id.taxInfo)
val Fragment.taxInfoOver: TextView get() = requireView().findViewById(R.id.taxInfoOver)
val Fragment.tvCount: TextView get() = requireView().findViewById(R.id.tvCount)
/**
 * findOutsideLists returns null when no view outside a RecyclerView has the id, and !! turns that
 * into a NullPointerException at the read; the walk visits children in index order, so with two
 * matches the earlier one wins.
 */
val Fragment.tvName: TextView get() = requireView().findOutsideLists(R.id.tvName)!!
val Fragment.tvPrice: TextView get() = requireView().findOutsideLists(R.id.tvPrice)!!
val Fragment.tvTaxName: TextView get() = requireView().findViewById(R.id.tvTaxName)
val Fragment.tvTotalName: TextView get() = requireView().findViewById(R.id.tvTotalName)
val Fragment.tv_contact_info: TextView get() = requireView().findViewById(R.id.tv_contact_info)
/**
 * container is read as a RecyclerView, so the walk for tvName and tvPrice never looks inside it.
 */
val Fragment.container: RecyclerView get() = requireView().findViewById(R.id.container)
