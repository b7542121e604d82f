/*
 * Base for modifier category rows. bind stores the category, and statusText derives the status
 * label from it. A mandatory category with at least one selected modifier reads as completed.
 * Otherwise the category's own required or optional text is used. Before the first bind,
 * statusText returns null.
 */
package app.modifier2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.basket.ModifierChange
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

abstract class ModifierCategoryBaseViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    private var category: ProductModifierCategory? = null

    fun statusText(context: Context): String? {
        val current = this.category
        return if (current != null) {
            if (current.isMandatory && current.getSelectedModifierCount() > 0) {
                context.getString(R.string.pdp_completed)
            } else {
                current.modifierStatusText(context)
            }
        } else {
            null
        }
    }

    /**
     * Subclasses call this first so that statusText reads the category being bound.
     */
    open fun bind(
        category: ProductModifierCategory,
        enabled: Boolean,
        modifierCategorySelected: (ModifierChange) -> Unit
    ) {
        this.category = category
    }
}
