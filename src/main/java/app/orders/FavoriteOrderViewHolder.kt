/*
 * Shows one saved favorite order as a row and turns the row's actions into calls on a
 * FavoriteOrderListener. Data binding gets the holder itself as its view model, so layout clicks
 * reach the OrderItemActions overrides. Those overrides forward the order last passed to bind.
 * Products appear in a nested list driven by its own OrderProductAdapter.
 */
package app.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.addressLine
import app.checkout.order.removeUtensilsAndBags
import app.dashboard.FavoriteOrderListener
import app.dashboard.OrderItemActions
import app.databinding2.RowReorderOrderBinding
import app.orders.recent.OrderProductAdapter
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.apps.stock.DrabeLioApplication

class FavoriteOrderViewHolder(
    private val binding: RowReorderOrderBinding,
    listener: FavoriteOrderListener,
) : RecyclerView.ViewHolder(binding.root), OrderItemActions {
    private val adapter: OrderProductAdapter = OrderProductAdapter()
    /**
     * Set only by bind; any listener call made before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: FavoriteOrder
    private var listener: FavoriteOrderListener = listener

    init {
        // Layout click handlers call back into this holder through the bound view model.
        binding.setViewModel(this)
        binding.productsRecycler.layoutManager = LinearLayoutManager(
            DrabeLioApplication.instance
        )
        binding.productsRecycler.adapter = adapter
    }

    fun bind(order: FavoriteOrder) {
        this.order = order
        binding.totalText.setText(order.name)

        binding.iconImage.setImageResource(R.drawable.ic_favorite_filled)
        binding.iconImage.contentDescription =
            itemView.context.getString(R.string.view_info_accessibility_unfavorite_order)
        val store = order.store
        // The store address goes to the subtitle, and the store's phone number goes to
        // cancelButton's text.
        if (store != null) {
            binding.subtitleText.setText(store.addressLine)
            binding.cancelButton.setText(store.phone)
        }
        // Utensil and bag items are removed before the nested list is filled.
        adapter.setProducts(order.removeUtensilsAndBags())
    }

    override fun onCallStore() {
        listener.onStoreUpdated(order.store)
    }

    public override fun onAddFavorite() {
        listener.onFavoriteOrderSelected(order)
    }

    /**
     * Forwards to onFavoriteOrderDeleted with the bound order.
     */
    public override fun onDispatchOrder() {
        listener.onFavoriteOrderDeleted(order)
    }

    public override fun onOpenStoreMap() {
        listener.onStoreSelected(order.store)
    }

    public override fun onAddToBasket() {
    }

    public override fun onOpenDetails() {
    }

    public override fun onShowDetails() {
    }

    public override fun onCancelOrder() {
    }

    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup, listener: FavoriteOrderListener): FavoriteOrderViewHolder {
            return FavoriteOrderViewHolder(
                RowReorderOrderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ),
                listener
            )
        }
    }
}
