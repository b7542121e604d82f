/*
 * Builds each row of an order-history ListView by filling a container with simple name/price rows.
 * getView inflates a fresh order_recent_list view and adds a header whose shape depends on
 * activeTabPos. It then adds an item count, one row per basket item, and nested rows for each
 * item's modifiers through buildModifierView. The "HideTax" setting decides whether tax is
 * subtracted from the shown total. The reorder and remove buttons carry the order as their tag and
 * forward taps to the HistoryClickInterface.
 */
package com.quavalor.texasroadhouse.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.HistoryClickInterface
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.Order
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.OrderHelper

class ListHistoryAdapter(
    val list: List<Order>,
    val context: Context,
    private val activeTabPos: Int,
    private val setting: HashMap<String, String>,
    val listener: HistoryClickInterface
) : BaseAdapter() {
    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    class ViewHolder {
        var container: LinearLayout? = null
        var btnReorder: Button? = null
        var btnRemove: Button? = null
    }

    /**
     * Adds one grey row for a modifier, then recurses into its subModifiers with level + 1, so the
     * rows appear in depth-first order beneath the basket item.
     */
    private fun buildModifierView(
        bi: BasketItem,
        mod: BasketModifier,
        level: Int,
        container: LinearLayout
    ) {
        var modName: String? = null
        // Action 2 formats the name through the ModNameSummary string. Actions 0 and 1 prefix the
        // quantity when it is above 1, giving for example "2x name".
        if (mod.modifierAction == 2) modName =
            context.getString(R.string.ModNameSummary, mod.name)
        else if ((mod.modifierAction == 0) || (mod.modifierAction == 1)) modName =
            if (mod.quantity > 1) mod.quantity
                .toString() + "x " + mod.name else mod.name

        // One dash per nesting level
        val totalMod = CharArray(level)
        // getView passes level 0, so top-level modifiers get no dash, their sub-modifiers get "-",
        // and the next level down gets "--".
        val prefix = String(totalMod).replace("\u0000", "-")
        var price = ""
        // Zero or negative prices leave the string empty, and createRowView then hides the price
        // view.
        if (mod.orderPrice > 0) price = OrderHelper.priceFormat(mod.orderPrice)
        container.addView(
            createRowView(
                inflater, false, R.color.color8a8a8a,
                prefix + modName!!, price
            )
        )
        for (c in mod.subModifiers) buildModifierView(bi, c, level + 1, container)
    }


    /**
     * Builds full-width, wrap-height params whose top and bottom margins are converted from dp to
     * pixels. It is used only for basket item rows.
     */
    private fun createLayoutParam(dipTop: Int, dipBottom: Int): LinearLayout.LayoutParams {
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        param.setMargins(
            0,
            OrderHelper.dipToPixel(context, dipTop), 0,
            OrderHelper.dipToPixel(context, dipBottom)
        )
        return param
    }

    private fun createRowView(
        inflater: LayoutInflater,
        isBold: Boolean,
        fontColor: Int,
        name: String,
        price: String
    ): LinearLayout {
        // The row is inflated with no parent, so the root's XML layout params are ignored. The
        // container applies its own defaults or the params passed to addView.
        val group = inflater.inflate(R.layout.order_simple_row, null) as LinearLayout
        val tvName = group.findViewById<TextView>(R.id.order_name)
        tvName.text = name
        val tvValue = group.findViewById<TextView>(R.id.order_amount)
        if (price.isNotEmpty()) {
            tvValue.text = price
        } else {
            tvValue.visibility = View.GONE
        }
        // fontPath makes the price use the same weight as the name: bold for header rows and roman
        // for the rest, both at size 14 in the given colour.
        var fontPath = AppFont.UniversLTPro55Roman
        if (isBold) {
            fontPath = AppFont.UniversLTPro65Bold
            AppFont.setFontType(
                tvName, 14, fontColor,
                AppFont.UniversLTPro65Bold, context
            )
        } else {
            AppFont.setFontType(
                tvName, 14, fontColor,
                AppFont.UniversLTPro55Roman, context
            )
        }
        AppFont.setFontType(
            tvValue, 14, fontColor,
            fontPath,
            context
        )
        return group
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is never reused. Each call inflates and populates a new view, which the
     * annotation acknowledges.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.order_recent_list, parent, false)
        val holder = ViewHolder()
        // The container id comes from the Material library's R class, not the app's.
        holder.container =
            view.findViewById(com.google.android.material.R.id.container)
        holder.btnReorder = view.findViewById(R.id.btnReorder)
        holder.btnRemove = view.findViewById(R.id.btnRemove)
        val b: Order? = list[position]
        var hideSalesTax = false
        // With an empty settings map, tax stays shown. Otherwise a missing or unparsable "HideTax"
        // value falls back to false.
        if (setting.isNotEmpty()) hideSalesTax = OrderHelper.strToBoolean(
            setting["HideTax"],
            false
        )
        if (b != null) {
            val siteName = OrderHelper.getSiteName(b)
            holder.btnRemove?.setTag(b)
            holder.btnReorder?.setTag(b)
            holder.container?.removeAllViews()
            var layout: LinearLayout
            // Tab 0 shows a bold date-and-total row followed by the site name. Every other tab
            // shows a single bold row with the site name and the total.
            if (activeTabPos == 0) {
                var tmpDate = ""
                // The promise time is converted from the "yyyy-MM-dd'T'HH:mm:ss" pattern to
                // month/day/year with a 12-hour clock. Without it the header name stays empty.
                if (b.promiseDateTime != null) tmpDate = OrderHelper.convertDate(
                    b.promiseDateTime,
                    "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy, hh:mm aa"
                )
                var totalAmount: Double? = b.totalAmount
                if (totalAmount != null) {
                    // For example, a 25.0 total with 2.0 tax is formatted from 23.0. The tax
                    // amount must be non-null whenever the total is and tax is hidden.
                    if (hideSalesTax) totalAmount -= b.taxAmount!!
                    layout = createRowView(
                        inflater,
                        true,
                        R.color.white,
                        tmpDate,
                        OrderHelper.priceFormat(totalAmount)
                    )
                    if (holder.container != null) holder.container!!.addView(layout)
                }
                layout =
                    createRowView(
                        inflater,
                        false,
                        R.color.white,
                        siteName,
                        ""
                    )
                if (holder.container != null) holder.container!!.addView(layout)
            } else {
                var totalAmount: Double? = b.totalAmount
                if (totalAmount != null) {
                    if (hideSalesTax) totalAmount -= b.taxAmount!!
                    layout =
                        createRowView(
                            inflater, true, R.color.white,
                            siteName, OrderHelper.priceFormat(
                                totalAmount
                            )
                        )
                    if (holder.container != null) holder.container!!.addView(layout)
                }
            }
            // This counts basket lines, not quantities, so two lines of quantity 3 show "2
            // item(s)".
            layout = createRowView(
                inflater,
                false,
                R.color.white,
                b.basket.size.toString() + " item(s)",
                ""
            )
            if (holder.container != null) holder.container!!.addView(layout)

            // The remove button is hidden on tab 0 and visible on any other tab, but it only
            // receives a listener on tab 1.
            if (holder.btnRemove != null) holder.btnRemove!!.visibility =
                if (activeTabPos == 0) View.GONE else View.VISIBLE
            for (bi in b.basket) {
                var name: String
                // Quantities above 1 are prefixed as "3x name". A single item uses its sales item
                // name directly.
                if (bi.quantity > 1) name =
                    bi.quantity.toString() + "x " + bi.salesItem?.name
                else name = bi.salesItem?.name!!
                var price = ""
                if (bi.extendedPrice > 0) price = OrderHelper.priceFormat(bi.extendedPrice)
                var r = createRowView(
                    inflater,
                    false,
                    R.color.white,
                    name,
                    price
                )
                // Only item rows get the 15 dp top margin, which visually separates each item from
                // the previous item's modifier rows.
                if (holder.container != null) holder.container!!.addView(
                    r,
                    createLayoutParam(
                        15,
                        0
                    )
                )
                // The container is asserted non-null here, unlike the null checks used for the
                // other rows.
                if (bi.modifiers.size > 0) {
                    for (c in bi.modifiers) buildModifierView(
                        bi,
                        c,
                        0,
                        holder.container!!
                    )
                }
            }
            // Each call installs a new listener that captures this row's order, so a tap always
            // reorders the order the row was built for.
            if (holder.btnReorder != null) holder.btnReorder!!.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onReorderClick(b)
                }
            })
            if (activeTabPos == 1) if (holder.btnRemove != null) holder.btnRemove!!.setOnClickListener(
                object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        listener.onRemoveClicked(b)
                    }
                })
        }
        return view
    }
}
