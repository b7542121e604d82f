/*
 * Feeds a RecyclerView from a list of ProfileItem objects, each of which creates and binds its own
 * view. The view type is the item's type id, so onCreateViewHolder asks the first item with that
 * id to build the view, and onBindViewHolder lets the item at the position fill it. setItems swaps
 * the list and then either diffs it against the old one or redraws everything.
 */
package app.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ProfileAdapter(
    profileItems: List<ProfileItem>,
    private val useDiffUtil: Boolean = true,
) : RecyclerView.Adapter<ProfileViewHolder>() {
    private var items: List<ProfileItem>

    init {
        items = profileItems
    }

    fun setItems(items: List<ProfileItem>) {
        if (useDiffUtil) {
            val oldItems = this.items
            // The new list is stored before diffing because the callback reads new items through
            // the adapter.
            this.items = items

            return DiffUtil
                .calculateDiff(ItemDiffCallback(oldItems, this))
                .dispatchUpdatesTo(this)
        }

        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        item.initialize(context)
        item.bindView(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val item = items.find { it.type == viewType }
            ?: throw IllegalArgumentException("profileItems not contains type = $viewType")

        item.initialize(parent.context)
        val view = item.createView(parent)

        return ProfileViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    class ItemDiffCallback(
        private val oldItems: List<ProfileItem>,
        private val adapter: ProfileAdapter,
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Matched items are always reported as changed, so each one is rebound after the diff.
            return false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].type == adapter.items[newItemPosition].type
        }

        override fun getNewListSize(): Int {
            return adapter.items.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }
    }
}
