/*
 * Renders a list of SearchAction items in one RecyclerView, choosing a layout and holder by each
 * item's class. setItems diffs the old list against the new one, stores it, then notifies.
 * onCreateViewHolder turns the class index from getItemViewType back into a holder, and
 * onBindViewHolder fills that holder and then runs a decorator taken from a provider. Holders keep
 * the actionListener set when they were created, while decorators always get the current one.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.EmptyStateBinding
import app.viewbinding.ItemCompactStoreBinding
import app.viewbinding.ItemWaitlistBinding
import app.viewbinding.LocationCardBinding
import com.seltatix.toolkit.views.EmptyStateView
import places.OrderingCallbacks

/**
 * Unified [RecyclerView.Adapter] that renders both store cards and the empty state
 * inside a single scrollable list. Uses [DiffUtil] for updates.
 */
class StoreListAdapter(
    private val storeItemDecoratorProvider: () -> (SearchAction, OrderingCallbacks) -> Unit,
    private val noStoresViewDecoratorProvider: () -> (EmptyStateView, SearchAction.NoStoresViewItem, OrderingCallbacks) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The position in this array is the view type number: StoreDataViewItem is 0,
         * WaitlistStoreDataViewItem 1, SelectStoreViewItem 2, NoStoresViewItem 3. Both
         * getItemViewType and onCreateViewHolder read this same array, so the numbers stay in
         * step.
         */
        private val viewTypeClasses = arrayOf(
            SearchAction.StoreDataViewItem::class,
            SearchAction.WaitlistStoreDataViewItem::class,
            SearchAction.SelectStoreViewItem::class,
            SearchAction.NoStoresViewItem::class
        )
    }
    /**
     * Each new holder keeps the listener it is given here, so a listener set after holders exist
     * reaches the decorators but not the cards of those holders.
     */
    var actionListener: OrderingCallbacks = OrderingCallbacks.NoOpOrderingCallbacks
    private var items: List<SearchAction> = emptyList()

    /**
     * Updates the items list and dispatches DiffUtil changes.
     */
    fun setItems(newValue: List<SearchAction>) {
        // The diff compares against the list still held in items, so it runs before the
        // assignment. Dispatching after the assignment means the new list is already in place when
        // RecyclerView reacts.
        val diff = DiffUtil.calculateDiff(StoreDiffCallback(items, newValue))
        items = newValue
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Matches the exact runtime class against viewTypeClasses; for example, a NoStoresViewItem
        // yields 3.
        return viewTypeClasses.indexOf(item::class)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates its binding without attaching it to the parent and passes the
        // current actionListener to the new holder.
        return when (viewTypeClasses[viewType]) {
            SearchAction.StoreDataViewItem::class -> {
                val binding = LocationCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StoreViewHolder(binding, actionListener)
            }
            SearchAction.WaitlistStoreDataViewItem::class -> {
                val binding = ItemWaitlistBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                WaitlistViewHolder(binding, actionListener)
            }
            SearchAction.SelectStoreViewItem::class -> {
                val binding = ItemCompactStoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CompactStoreViewHolder(binding, actionListener)
            }
            SearchAction.NoStoresViewItem::class -> {
                val binding = EmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyStateViewHolder(binding, actionListener)
            }
            else -> error("Unknown viewType = $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Each branch needs a holder and an item of matching kinds. The holder fills its card
            // first, and then a decorator, fetched anew from the provider on every bind, gets the
            // item and the current listener.
            holder is StoreViewHolder && item is SearchAction.StoreDataViewItem -> {
                holder.bind(item)
                storeItemDecoratorProvider().invoke(item, actionListener)
            }
            holder is WaitlistViewHolder && item is SearchAction.WaitlistStoreDataViewItem -> {
                holder.bind(item)
                storeItemDecoratorProvider().invoke(item, actionListener)
            }
            holder is CompactStoreViewHolder && item is SearchAction.SelectStoreViewItem -> {
                holder.bind(item)
                storeItemDecoratorProvider().invoke(item, actionListener)
            }
            holder is EmptyStateViewHolder && item is SearchAction.NoStoresViewItem -> {
                holder.bind(item)
                // The empty state gets no content from bind. Its setup comes from this decorator,
                // which is given the EmptyStateView read through the holder's public binding.
                noStoresViewDecoratorProvider().invoke(holder.binding.emptyState, item, actionListener)
            }
            else -> error("Unsupported match of ${holder.javaClass} && ${item.javaClass}")
        }
    }

    // --- ViewHolders ---

    class StoreViewHolder(
        private val binding: LocationCardBinding,
        private val listener: OrderingCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(storeData: SearchAction.StoreDataViewItem) {
            with (binding.locationCard) {
                // The card gets the listener captured when the holder was created, before its data
                // is bound.
                actionListener = listener
                bind(storeData.store, storeData.locationSearchSetup, storeData.storeExtra)
            }
        }

    }

    class EmptyStateViewHolder(
        val binding: EmptyStateBinding,
        private val listener: OrderingCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Does nothing; the empty state is set up by noStoresViewDecoratorProvider in
         * onBindViewHolder.
         */
        fun bind(noStoresViewItem: SearchAction.NoStoresViewItem) {

        }

    }

    class WaitlistViewHolder(
        private val binding: ItemWaitlistBinding,
        private val listener: OrderingCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(storeData: SearchAction.WaitlistStoreDataViewItem) {
            with(binding.card) {
                actionListener = listener
                bind(storeData.store, storeData.locationSearchSetup, storeData.storeExtra)
            }
        }
    }

    class CompactStoreViewHolder(
        private val binding: ItemCompactStoreBinding,
        private val listener: OrderingCallbacks
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(storeData: SearchAction.SelectStoreViewItem) {
            with(binding.card) {
                actionListener = listener
                bind(storeData.store, storeData.locationSearchSetup, storeData.storeExtra)
            }
        }
    }

    // --- DiffUtil ---

    private class StoreDiffCallback(
        private val oldItems: List<SearchAction>,
        private val newItems: List<SearchAction>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        /**
         * Two NoStoresViewItems always match, and two StoreDataViewItems match on store.id; every
         * other pair, including two WaitlistStoreDataViewItems for the same store, does not match.
         * For example, going from [store 7] to [store 7, store 9] keeps the first row and inserts
         * one.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return ItemComparisons.isSameItem(
                oldItems[oldItemPosition],
                newItems[newItemPosition]
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are always treated as changed, so every item is rebound
            return false
        }
    }
}
