/*
 * Renders a list of past orders as cards, either favorites or recent orders. The OrderType fixed
 * at construction decides both the item count and the bind path. Callers push data through
 * setAlleVex or setRecentOrders; each replaces the data, stores a header string shared by all rows
 * and refreshes the whole list. Each OrderViewHolder first fills the common summary (a title plus
 * a nested product list collapsed to one item) and then wires the buttons for its order type. User
 * actions go to the single OrderListener given to setListener, and taps do nothing until one is
 * set.
 */
package favorites.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import app.databinding2.ItemPdpOrdersBinding
import app.checkout.order.canReorder
import app.checkout.order.getDeliveryLocation
import app.checkout.order.getRecentOrderItems
import app.checkout.order.isOrderActive
import app.checkout.order.removeUtensilsAndBags

class OrderListAdapter(
    private val context: Context,
    private val orderType: OrderType
) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    private var listener: OrderListener? = null
    /**
     * Favorite orders, read only when orderType is FavoriteOrder. The list is filled by copying
     * elements, so later changes to the caller's list don't reach the adapter.
     */
    private val alleVex: MutableList<FavoriteOrder> = mutableListOf()
    /**
     * Recent orders, read only when orderType is RecentOrder. Unlike the favorites, the caller's
     * list is kept by reference.
     */
    private var recentOrders: List<RecentOrder> = listOf()
    /**
     * Shared by every row: each nested OrderProductsAdapter receives it as imageBaseUrl.
     */
    private var headerTitle: String? = null

    /**
     * Replaces the favorites and the header, then rebinds every row because notifyDataSetChanged
     * gives no per-item changes.
     */
    fun setAlleVex(favoriteOrder: List<FavoriteOrder>, headerTitle: String?) {
        alleVex.clear()
        alleVex.addAll(favoriteOrder)
        this.headerTitle = headerTitle
        notifyDataSetChanged()
    }

    fun setRecentOrders(recentOrders: List<RecentOrder>, headerTitle: String?) {
        this.recentOrders = recentOrders
        this.headerTitle = headerTitle
        notifyDataSetChanged()
    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    fun setListener(listener: OrderListener) {
        this.listener = listener
    }

    interface OrderListener {
        fun onFavoriteOrderClicked(order: FavoriteOrder)
        fun onReorderFavorite(products: List<OrderProduct>, store: Store?)
        fun onRecentOrderClicked(order: RecentOrder)
        fun onReorderClicked(recentOrder: RecentOrder)
        fun onProductClicked(productName: String, product: OrderProduct)
        fun onProductAddClicked(product: OrderProduct)
        fun onOrderIdClicked(orderHashId: String)
    }

    enum class OrderType {
        RecentOrder,
        FavoriteOrder
    }

    inner class OrderViewHolder(private val binding: ItemPdpOrdersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the title and, when products exist, a vertical nested list that starts out showing
         * only the first product. For a null product list only the title changes, and the nested
         * list and toggle keep whatever they held before.
         */
        fun bindSummary(orderItem: List<OrderProduct>?, name: String?) {
            binding.itemPDPOrderTitle.text = name

            orderItem?.let { orderProducts ->
                val adapter = OrderProductsAdapter(
                    takeFirst(orderProducts),
                    listener,
                    imageBaseUrl = headerTitle
                )
                val recyclerView = binding.itemPDPProductsRecyclerView
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                recyclerView.adapter = adapter

                // With one product or none there is nothing to expand, so the toggle, counter and
                // divider are hidden.
                if (orderProducts.size > 1) {
                    binding.itemPDPOrderViewAllItems.visibility = View.VISIBLE
                    binding.itemPDPOrderDivider2.visibility = View.VISIBLE
                    // The counter shows how many products the collapsed list hides; for example, 4
                    // products give 3.
                    val moreItemsString = String.format(context.getString(R.string.fav_more_items), orderProducts.size - 1)
                    binding.itemPDPOrderMoreItems.text = moreItemsString

                    // OR-ing the flag keeps the existing paint flags and changes nothing when the
                    // row is bound again.
                    binding.itemPDPOrderViewAllItems.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                    // Toggles between showing only the first product and the whole order
                    binding.itemPDPOrderViewAllItems.setOnClickListener {
                        val adapterPrev = (binding.itemPDPProductsRecyclerView.adapter)
                        val previousItemCount = adapterPrev?.itemCount
                        val size = orderProducts.size
                        // The row count of the attached adapter decides the direction. For
                        // example, with 3 products a collapsed list shows 1, and since 1 != 3 all
                        // 3 are shown. The next tap sees 3 == 3 and collapses back to the first
                        // product.
                        if (previousItemCount == null || previousItemCount != size) {
                            adapter.setProducts(orderProducts)
                            binding.itemPDPOrderViewAllItems.text = context.getString(R.string.fav_view_less_items)
                            binding.itemPDPOrderMoreItems.visibility = View.GONE
                        } else {
                            adapter.setProducts(takeFirst(orderProducts))
                            binding.itemPDPOrderViewAllItems.text = context.getString(R.string.fav_view_all_items)
                            binding.itemPDPOrderMoreItems.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.itemPDPOrderViewAllItems.visibility = View.GONE
                    binding.itemPDPOrderMoreItems.visibility = View.GONE
                    binding.itemPDPOrderDivider2.visibility = View.GONE
                }
            }
        }

        /**
         * On a favorite row, add-to-cart reorders the products without utensils and bags at the
         * favorite's own store, and the heart icon reports the favorite itself.
         */
        fun bindFavoriteActions(favoriteOrder: FavoriteOrder) {
            binding.itemPDPOrderAddToCart.setOnClickListener {
                listener?.onReorderFavorite(favoriteOrder.removeUtensilsAndBags(), favoriteOrder.store)
            }
            binding.itemPDPOrderFavIcon.setOnClickListener {
                listener?.onFavoriteOrderClicked(favoriteOrder)
            }
        }

        /**
         * A recent row also shows a details link and a status label. It reuses the heart icon as a
         * reorder trigger with the empty-favorite image and sends the order's items to
         * add-to-cart.
         */
        fun bindRecentOrder(recentOrder: RecentOrder) {
            binding.itemPDPOrderViewDetails.apply {
                visibility = View.VISIBLE
                setOnClickListener { listener?.onRecentOrderClicked(recentOrder) }
            }

            binding.itemPDPOrderStatusLabel.apply {
                visibility = View.VISIBLE
                text = recentOrder.status
                // The conditions are checked in order, so a reorderable order gets the completed
                // tint even if it also counts as active. Any other order gets the yellow tint.
                val backgroundColorResId = when {
                    recentOrder.canReorder -> R.color.status_completed
                    recentOrder.isOrderActive() -> R.color.palette_almost_red
                    else -> R.color.palette_tangerine_yellow
                }
                backgroundTintList = ColorStateList.valueOf(context.getColor(backgroundColorResId))
                // Text is white on the two tints picked for reorderable or active orders, and
                // black on the fallback tint.
                val textColorResId = if (recentOrder.canReorder || recentOrder.isOrderActive()) {
                    R.color.white
                } else {
                    R.color.palette_text_black
                }
                setTextColor(context.getColor(textColorResId))
            }

            binding.itemPDPOrderFavIcon.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_recent_favorite_empty
                    )
                )
                setOnClickListener { listener?.onReorderClicked(recentOrder) }
            }

            binding.itemPDPOrderAddToCart.setOnClickListener {
                // No store is passed here, whereas the favorite path sends the favorite's own
                // store.
                listener?.onReorderFavorite(recentOrder.getRecentOrderItems(), store = null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(
            ItemPdpOrdersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * A recent row is titled by its delivery location and lists all recent items. A favorite row
     * uses the favorite's name and drops utensils and bags before listing its products.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        when (orderType) {
            OrderType.RecentOrder -> {
                val order = recentOrders[position]

                holder.bindSummary(
                    orderItem = order.getRecentOrderItems(),
                    name = order.getDeliveryLocation()
                )
                holder.bindRecentOrder(order)
            }

            OrderType.FavoriteOrder -> {
                val order = alleVex[position]

                holder.bindSummary(
                    orderItem = order.removeUtensilsAndBags(),
                    name = order.name
                )
                holder.bindFavoriteActions(order)
            }
        }
    }

    /**
     * Sizes the same list that onBindViewHolder indexes for the current orderType.
     */
    override fun getItemCount(): Int {
        return when(orderType) {
            OrderType.RecentOrder -> recentOrders.size
            OrderType.FavoriteOrder -> alleVex.size
        }
    }

    /**
     * Returns at most the first product: 3 products give a one-item sublist, and an empty list
     * gives an empty one. subList doesn't copy, so the result stays backed by the source list.
     */
    fun takeFirst(products: List<OrderProduct>) = products.subList(0, minOf(products.size, 1))
}
