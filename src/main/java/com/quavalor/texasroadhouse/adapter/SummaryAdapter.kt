/*
 * Shows basket items as rows of an order summary list, each with quantity, line price, an optional
 * discount line and nested modifier rows. onCreateViewHolder inflates the row layout;
 * onBindViewHolder styles the text views and passes the BasketItem to SummaryHolder.init, which
 * fills the row and routes minus, plus, edit and cancel taps to SummaryAdapterInterface. Modifier
 * rows are built in code inside relModifiers, recursing into sub-modifiers with a growing indent.
 * The isModifierSetup flag on each BasketModifier is state shared across binds: init resets it
 * over the whole tree first, then each row sets it once added.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.SummaryAdapterInterface
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.OrderHelper

class SummaryAdapter(
    var items: ArrayList<BasketItem>,
    val context: Context,
    val listener: SummaryAdapterInterface
) : RecyclerView.Adapter<SummaryAdapter.SummaryHolder>() {

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * The id is the row position, so row 3 gets id 3 whichever BasketItem sits there.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {

        return position
    }

    /**
     * Fonts are applied again on every bind, before init fills the texts and listeners.
     */
    override fun onBindViewHolder(brandItemHolder: SummaryHolder, position: Int) {

        // Set Fonts
        AppFont.setFontTypeBold(brandItemHolder.name, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(brandItemHolder.price, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(
            brandItemHolder.discountName,
            14,
            "FFFFFF",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(
            brandItemHolder.discountPrice,
            14,
            "FFFFFF",
            AppFont.UniversLTPro55Roman
        )
        AppFont.setFontTypeBold(brandItemHolder.edit, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(brandItemHolder.quantity, 16, "FFFFFF", AppFont.UniversLTPro55Roman)

        brandItemHolder.init(context, items[position], listener)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SummaryHolder {
        return SummaryHolder(
            LayoutInflater.from(context).inflate(R.layout.order_sumary_item, viewGroup, false)
        )
    }

    class SummaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val cancel: ImageButton = itemView.findViewById(R.id.btnItemCancel)
        val discountName: TextView = itemView.findViewById(R.id.tvDisName)
        val discountPrice: TextView = itemView.findViewById(R.id.tvDisPrice)
        val edit: TextView = itemView.findViewById(R.id.tvEdit)
        val quantity: TextView = itemView.findViewById(R.id.tvQuantity)
        val btnMinus: Button = itemView.findViewById(R.id.btnMinus)
        val btnPlus: Button = itemView.findViewById(R.id.btnPlus)
        val llEdit: LinearLayout = itemView.findViewById(R.id.relEdit)
        val relModifiers: LinearLayout = itemView.findViewById(R.id.relModifiers)
        val relDiscount = itemView.findViewById<RelativeLayout>(R.id.relDiscount)

        /**
         * Walks the whole modifier tree depth first, so flags left true by an earlier bind cannot
         * hide rows on the next one.
         */
        private fun clearModifierSetup(modifiers: Iterable<BasketModifier>) {
            for (modifier in modifiers) {
                modifier.isModifierSetup = false
                clearModifierSetup(modifier.subModifiers)
            }
        }

        /**
         * Builds one horizontal row holding a name and a price TextView, appends it to
         * holderLayout, then recurses into sub-modifiers; holderLayout must not be null or the
         * addView call throws.
         */
        private fun buildSummaryModifierView( context: Context,  item: BasketItem,  modifier: BasketModifier,  indent: Int,  holderLayout: LinearLayout?) {
               val modifierName: TextView = TextView(context)
               val modifierPrice: TextView = TextView(context)
               val modReltvLayout: LinearLayout = LinearLayout(context)
               val layoutParam: LinearLayout.LayoutParams =
                 LinearLayout.LayoutParams(
                     ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT
                 )
            // Top-level rows (indent 0) keep no margin; a sub-modifier at indent 10 gets a left
            // margin of 25 px and its child at 20 gets 35 px.
            if ((indent > 0)) {
                layoutParam.setMargins(indent + 15, 0, 10, 0)
            }
            modReltvLayout.setOrientation(LinearLayout.HORIZONTAL)
            modReltvLayout.setWeightSum(1f)
            modReltvLayout.setLayoutParams(layoutParam)

            // name params
               val nameParam: LinearLayout.LayoutParams =
                 LinearLayout.LayoutParams(
                     ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT
                 )
            nameParam.weight = (0.7f)
            modifierName.setLayoutParams(nameParam)

            // price params
               val priceParam: LinearLayout.LayoutParams =
                 LinearLayout.LayoutParams(
                     ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT
                 )
            nameParam.weight = (0.3f)
            modifierPrice.setLayoutParams(priceParam)

            // font
            AppFont.setFontTypeRegular(modifierName, 13, "8a8a8a", AppFont.universLTPro45Light)
            AppFont.setFontTypeRegular(modifierPrice, 13, "8a8a8a", AppFont.universLTPro45Light)

            // Without a default option the modifier's own name and price are shown; ordering modes
            // 1 and 2 trim the name and add the quantity when it is above 1.
            if (modifier.defaultOption == null) {
                if (item.menuItem?.itemOrderingMode == 1 || item.menuItem?.itemOrderingMode == 2) {
                    // Throws if the modifier has no name in this branch.
                    var modifierNameData: String = modifier.name!!.trim()
                    if (modifier.quantity > 1) {
                        modifierNameData = (context!!.getString(
                            R.string.ModName,
                            modifier.quantity.toString(),
                            modifierNameData
                        )!!)
                    }

                    modifierName.setText(modifierNameData)
                    // The shown price scales with the basket line, e.g. 1.50 × 2 items = 3.00;
                    // zero or negative prices leave the price text empty.
                    if (modifier.orderPrice > 0) {
                        modifierPrice.setText(
                            OrderHelper.priceFormat(modifier.orderPrice * item.quantity)
                        )
                    }
                } else {
                    modifierName.setText(modifier.name)
                    if (modifier.orderPrice > 0) {
                        modifierPrice.setText(
                            OrderHelper.priceFormat(modifier.orderPrice * item.quantity)
                        )
                    }
                }
            } else {
                // modifier actions: 0 and 1 show the plain name, 2 uses the summary format
                if (modifier.modifierAction == 0 || modifier.modifierAction == 1) {
                    val modifierNameData = modifier.name
                    modifierName.setText(modifierNameData)
                } else if (modifier.modifierAction == 2) {
                    val modifierNameData: String =
                        context!!.getString(R.string.ModNameSummary, modifier.name)!!
                    modifierName.setText(modifierNameData)
                }
            }

            // Add View to layout.
            modReltvLayout.addView(modifierName)
            modReltvLayout.addView(modifierPrice)
            holderLayout!!.addView(modReltvLayout)

            // Children are indented 10 more than their parent and added to the same holderLayout,
            // so the tree appears as a flat, stepped list.
            if (!modifier.subModifiers.isEmpty()) {

                // Sub modifiers
                for (subModifier in modifier.subModifiers) {
                    // The flag stops a sub-modifier from being added twice within one bind.
                    // Throws if the flag is null.
                    if (!subModifier.isModifierSetup!!) {
                        buildSummaryModifierView(context, item, subModifier, indent + 10, holderLayout)
                        subModifier.isModifierSetup = true
                    }
                }
            }
        }

        /**
         * Fills every view of the row from item and sets new click listeners, replacing those from
         * any earlier bind.
         */
        fun init(context: Context, item: BasketItem, listener: SummaryAdapterInterface) {

            // The row title combines the item quantity with the sales item name through the
            // SalesItemName string format.
            name.text = context.getString(R.string.SalesItemName,item.quantity.toString(),item.salesItem?.name)

            // price
            price.text = ""
            if (item.salesItem?.price != null) {
                // Line price is the unit price times quantity, e.g. 10.00 × 3 = 30.00. It is left
                // blank when the price is null.
                price.text = OrderHelper.priceFormat(item.salesItem!!.price!! * item.quantity)
            }

            // Discount
            relDiscount.visibility = View.GONE
            // The discount block starts hidden and is shown only when discountPrice is above 0 and
            // price is present.
            if (item.salesItem?.discountPrice != null) {
                if (item.salesItem!!.discountPrice!! > 0) {
                    if (item.salesItem?.price != null && item.salesItem?.discountPrice != null) {

                        relDiscount.visibility = View.VISIBLE
                        // Shown amount is quantity times price minus discount, e.g. 3 × (10.00 −
                        // 2.00) = 24.00.
                        val totalItemPrice =
                            item.quantity * (item.salesItem!!.price!! - item.salesItem!!.discountPrice!!)

                        discountName.text = context.getString(R.string.ItemDiscount)
                        discountPrice.text =
                            context.getString(R.string.DiscountPrice, OrderHelper.priceFormat(totalItemPrice))
                    }
                } else {
                    relDiscount.visibility = View.GONE
                }
            }
            // Edit and cancel controls are shown for every item.
            llEdit.visibility = View.VISIBLE
            cancel.visibility = View.VISIBLE

            quantity.text = item.quantity.toString()

            // View events
            btnMinus.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // item.quantity is read at tap time; the adapter does not change the quantity
                    // itself.
                    listener.onMinusClick(item, item.quantity)
                }
            })

            btnPlus.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onPlusClick(item, item.quantity)
                }
            })

            edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onEditClick(item, item.quantity)
                }
            })

            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onCancelItem(item)
                }
            })

            // Old modifier rows are removed first so rebinding does not stack duplicates.
            relModifiers.removeAllViews()
            // Flags must be reset before the loop; otherwise modifiers marked during an earlier
            // bind would be skipped and their rows lost.
            clearModifierSetup(item.modifiers)
            if (item.modifiers.size > 0) {
                for (modifier in item.modifiers) {
                    // Modifier rows are rebuilt in relModifiers on every bind. The flag ensures
                    // each modifier is added only once per bind.
                    if (!modifier.isModifierSetup!!) {
                        buildSummaryModifierView(context, item, modifier, 0, relModifiers)
                        modifier.isModifierSetup = true
                    }
                }
            }
        }

    }
}
