/*
 * Shows one recent order as a row, with its address, order type, status label, store phone and
 * product list. bind sets the caller's OrderItemActions as the data binding view model, so the
 * layout's clicks go to that listener and not to the holder. The visibility of groups, buttons and
 * labels follows from whether the order can be reordered, is editable, is active and is a
 * delivery.
 */
package app.orders

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.canReorder
import app.checkout.order.addressLine
import app.checkout.order.getDeliveryModeLabel
import app.checkout.order.readyTimeLabel
import app.checkout.order.getRecentOrderItems
import app.checkout.order.isDelivery
import app.checkout.order.isOrderActive
import app.dashboard.OrderItemActions
import app.databinding2.RowReorderOrderBinding
import app.orders.recent.OrderProductAdapter
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.DrabeLioApplication
import delivery.DeliveryMode2

class ReorderOrderViewHolder(private val binding: RowReorderOrderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val adapter: OrderProductAdapter = OrderProductAdapter()
    private var order: RecentOrder? = null

    init {
        binding.productsRecycler.layoutManager =
            LinearLayoutManager(DrabeLioApplication.instance)
        binding.productsRecycler.adapter = adapter
        // The footer button is made visible once here, and bind never changes it.
        binding.footerButton.visibility = View.VISIBLE
    }

    fun bind(context: Context, order: RecentOrder, reorderItemListener: OrderItemActions) {
        this.order = order
        val isDelivery: Boolean = order.isDelivery
        binding.setViewModel(reorderItemListener)
        // Delivery orders show the delivery street address. Other orders show the store address
        // line, or an empty string when there is no store.
        binding.totalText.text =
            if (isDelivery) order.deliveryAddress.streetAddress else order.store?.addressLine ?: ""

        var orderType = context.getString(
            R.string.order_type_pattern,
            DeliveryMode2.from(order.deliveryMode)
                .deliveryModeType!!.getDeliveryModeLabel(context.resources)
        )
        // Example: with canReorder false and isEditable true, inProgressGroup is hidden and
        // completedGroup is shown. Every other pairing shows inProgressGroup instead.
        if (!order.canReorder && order.isEditable) {
            binding.inProgressGroup.visibility = View.GONE
            binding.completedGroup.visibility = View.VISIBLE
        } else {
            binding.inProgressGroup.visibility = View.VISIBLE
            binding.completedGroup.visibility = View.GONE
        }
        // Orders that cannot be reordered get a second subtitle line with their ready time.
        if (!order.canReorder) {
            orderType += "\n" + context.getString(
                R.string.in_progress_pattern,
                order.readyTimeLabel
            )
        }
        binding.subtitleText.text = orderType
        binding.cancelButton.text = order.store?.phone ?: ""

        binding.labelText.visibility = View.VISIBLE
        binding.labelText.text = order.status

        // Label tint: reorderable orders use the outlined button colour. Otherwise, active orders
        // get red and all other orders get yellow.
        binding.labelText.backgroundTintList = ColorStateList.valueOf(
            context.getColor(
                if (order.canReorder) R.color.outlined_button_background else if (order.isOrderActive()) R.color.palette_almost_red else R.color.palette_tangerine_yellow
            )
        )

        binding.iconImage.contentDescription =
            context.getString(R.string.view_info_accessibility_favorite_order)
        // The arrow and the secondary button appear only for non-delivery orders, and the title
        // appears only for delivery orders.
        binding.arrowIcon.visibility = if (!isDelivery) View.VISIBLE else View.GONE
        binding.secondaryButton.visibility = if (!isDelivery) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (isDelivery) View.VISIBLE else View.GONE
        if (isDelivery) {
            val addressLine = order.deliveryAddress
            // The delivery title is built from the delivery address's city and zip code.
            binding.titleText.text = context.getString(
                R.string.order_details_delivery_address_format,
                addressLine.city,
                addressLine.zipCode
            )
        }

        adapter.setProducts(order.getRecentOrderItems())
    }

    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): ReorderOrderViewHolder {
            // The generic inflate result is cast to RowReorderOrderBinding, which requires
            // row_reorder_order_view to be the layout of that binding.
            return ReorderOrderViewHolder(
                (DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_reorder_order_view,
                    parent,
                    false
                ) as RowReorderOrderBinding)
            )
        }
    }
}
