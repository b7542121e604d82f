/*
 * Lists the sales items of one menu item, each row showing a name and a formatted price. Every row
 * carries the same MenuItem, so a tap reports the parent menu item together with the chosen
 * SalesItem to the SalesItemClick listener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.SalesItemClick
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.model.SalesItem
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.OrderHelper

class SalesItemsAdapter(private val menuItem: MenuItem,
    val context: Context,
    private val salesItems: List<SalesItem>,
    private val listener: SalesItemClick
) : RecyclerView.Adapter<SalesItemsAdapter.SalesItemHolder>() {

    override fun getItemCount(): Int {
        return salesItems.size
    }

    override fun onBindViewHolder(holder: SalesItemHolder, position: Int) {
        val salesItem = salesItems[position]
        holder.init(menuItem, salesItem, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesItemHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.order_menu_list, parent, false)
        return SalesItemHolder(inflatedView)
    }

    class SalesItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView
        private val price: TextView

        init {
            name = itemView.findViewById(R.id.tvName)
            price = itemView.findViewById(R.id.tvPrice)
        }

        fun init(menuItem: MenuItem, salesItem: SalesItem, listener: SalesItemClick) {
            name.text = salesItem.name
            var itemPrice: String? = null
            var salesItemPrice: Number? = salesItem.price
            // A discount replaces the regular price only when it is present and above zero: price
            // 9.99 with discount 0 shows 9.99, and with discount 7.49 it shows 7.49.
            if (salesItem.discountPrice != null) {
                if (salesItem.discountPrice!!.toDouble() > 0) {
                    salesItemPrice = salesItem.discountPrice
                }
            }
            // With neither price available, itemPrice stays null and the price view shows no text.
            if(salesItemPrice!==null)
            {
                itemPrice = OrderHelper.priceFormat(salesItemPrice.toDouble())
            }
            price.text = itemPrice
            AppFont.setFontTypeBold(price, 19, "ffffff", AppFont.UniversLTPro55Roman)
            AppFont.setFontTypeBold(name, 19, "ffffff", AppFont.UniversLTPro55Roman)
            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            itemView.setOnClickListener { listener.onSalesItemClick(menuItem, salesItem) }
        }

    }
}
