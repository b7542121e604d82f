/*
 * Renders basket items as checkout summary rows, each with "quantity name", the extended price, an
 * optional comp-discount line and a nested list of modifier rows built in code. The holder's init
 * fills the fixed views and then calls buildSummaryModifierView, which recurses through
 * sub-modifiers with growing indentation. An isModifierSetup flag on each modifier model is set
 * once its row is added, so it is not appended again. The companion mHasItemDiscount records
 * whether any bound item has had a positive comp value.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.OrderHelper

import java.util.ArrayList

class CheckOutAdapter(var items: ArrayList<BasketItem>, val context: Context) : RecyclerView.Adapter<CheckOutAdapter.CheckOutHolder>() {

    companion object {
        /**
         * Set to true by any bound item with a positive comp value. Nothing in this adapter sets
         * it back to false.
         */
        var mHasItemDiscount = false
    }
    override fun getItemCount() = items.size

    /**
     * Item ids are the positions, so they change whenever items shift.
     */
    override fun getItemId(position:Int):Long {
        return position.toLong()
    }

    /**
     * Each position has its own view type, so RecyclerView reuses a holder only for the same
     * position. This matters because init appends modifier rows to relModifiers without clearing
     * it.
     */
    override fun getItemViewType(position:Int):Int {
        return position
    }

    /**
     * Fonts for all four text views are set before init fills them in.
     */
    override fun onBindViewHolder(holder: CheckOutHolder, position: Int) {
        AppFont.setFontTypeBold(holder.name, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(holder.price, 14, "FFFFFF", AppFont.UniversLTPro55Roman)

        AppFont.setFontTypeBold(holder.discountName, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        AppFont.setFontTypeBold(holder.discountPrice, 14, "FFFFFF", AppFont.UniversLTPro55Roman)
        holder.init(context, items[position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckOutHolder {
        val v : View = LayoutInflater.from(context).inflate(R.layout.checkout_summary_item, parent, false)
        return CheckOutHolder(v)
    }

    class CheckOutHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val name: TextView
        val price: TextView
        val discountName : TextView
        val discountPrice : TextView
        private val relModifiers: LinearLayout
        private val relDiscount: RelativeLayout

        init {
            this.name = itemView.findViewById(R.id.tvName)
            this.price = itemView.findViewById(R.id.tvPrice)
            this.discountName = itemView.findViewById(R.id.tvDisName)
            this.discountPrice = itemView.findViewById(R.id.tvDisPrice)
            this.relModifiers = itemView.findViewById(R.id.relModifiers)
            this.relDiscount = itemView.findViewById(R.id.relDiscount)

        }

        /**
         * Builds one horizontal name/price row for a modifier and appends it to relModifiers, then
         * does the same for sub-modifiers that are not yet set up, passing level + 10. A left
         * margin of level + 15 applies only when level > 0: 0 gives no margin, 10 gives 25 and 20
         * gives 35.
         */
        private fun buildSummaryModifierView(context: Context, item: BasketItem, mod: BasketModifier, level: Int, relModifiers: LinearLayout) {
            val nameView = TextView(context)
            val priceView = TextView(context)
            val viewRow = LinearLayout(context)

            val llp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            if (level > 0) {
                llp.setMargins(level + 15, 0, 10, 0)
            }

            viewRow.orientation = LinearLayout.HORIZONTAL
            viewRow.weightSum = 1.0f
            viewRow.layoutParams = llp



            val layoutParamsForName = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParamsForName.weight = .7f
            nameView.layoutParams = layoutParamsForName

            val layoutParamsForPrice = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParamsForName.weight = .3f
            priceView.layoutParams = layoutParamsForPrice

            AppFont.setFontTypeRegular(nameView, 13, "8a8a8a", AppFont.universLTPro45Light)
            AppFont.setFontTypeRegular(priceView, 13, "8a8a8a", AppFont.universLTPro45Light)

            // Action 0 or 1 shows the plain name and action 2 uses the ModNameSummary format.
            // Other values leave the name blank unless the ordering-mode branch below sets it.
            if (mod.modifierAction == 0 || mod.modifierAction == 1) {
                nameView.text = mod.name
            } else if (mod.modifierAction == 2) {
                nameView.text = context.getString(R.string.ModNameSummary, mod.name)
            }
            // Ordering modes 1 and 2 show the modifier quantity in front of its name
            if ((item.menuItem?.itemOrderingMode!= null && item.menuItem?.itemOrderingMode == 1)||(item.menuItem?.itemOrderingMode!= null && item.menuItem?.itemOrderingMode == 2)) {
                var modName = mod.name.trim()
                if (mod.quantity > 1) {
                    modName = context.getString(R.string.ModName, mod.quantity.toString(), modName)
                }
                nameView.text = modName
                if (mod.orderPrice > 0) {
                    // The price is shown only when positive and is scaled by the item quantity:
                    // orderPrice 1.5 with item quantity 3 formats 4.5.
                    priceView.text = OrderHelper.priceFormat(mod.orderPrice * item.quantity)
                }
            } else {
                if (mod.orderPrice > 0) {
                    priceView.text = OrderHelper.priceFormat(mod.orderPrice * item.quantity)
                }
            }

            viewRow.addView(nameView)
            viewRow.addView(priceView)
            relModifiers.addView(viewRow)

            // Sub-modifiers are indented further beneath their parent
            if (mod.subModifiers.size > 0) {
                for (i in mod.subModifiers.indices) {
                    // The flag is set only after the child's whole subtree is built. Any
                    // sub-modifier already flagged is skipped, along with its descendants.
                    if (!mod.subModifiers[i].isModifierSetup) {
                        buildSummaryModifierView(context, item, mod.subModifiers[i], level + 10, relModifiers)
                        mod.subModifiers[i].isModifierSetup = true
                    }
                }
            }

        }

        fun init(context: Context, item: BasketItem) {
            // SalesItemName combines the item quantity and the sales item name into one label.
            name.text = context.getString(R.string.SalesItemName, item.quantity.toString(), item.salesItem?.name)
            price.text = OrderHelper.priceFormat(item.extendedPrice)
            // The discount line stays hidden unless compValue is non-null and positive.
            relDiscount.visibility = View.GONE


            if (item.salesItem?.compValue != null) {
                if (item.salesItem?.compValue?.toDouble()!! > 0) {
                    // Sets both the per-item flag and the shared companion flag.
                    item.mHasItemDiscount = true
                    mHasItemDiscount = true
                    relDiscount.visibility = View.VISIBLE
                    val weekTobig = item.salesItem?.compValue
                    discountName.text =  context.getString(R.string.ItemDiscount)
                    discountPrice.text =  context.getString(R.string.DiscountPrice, OrderHelper.priceFormat(weekTobig!!))

                } else {
                    // A zero or negative comp value clears only the item's own flag. The companion
                    // flag keeps its value.
                    item.mHasItemDiscount = false
                    relDiscount.visibility = View.GONE
                }
            }

            // Top-level modifiers start at level 0, which means no indentation. Because the flags
            // live on the model objects, a modifier already set up is not drawn again, even if the
            // same BasketItem is later bound to a fresh holder.
            if (item.modifiers.size > 0) {
                for (i in item.modifiers.indices) {
                    if (!item.modifiers[i].isModifierSetup) {
                        buildSummaryModifierView(context, item,  item.modifiers[i], 0, relModifiers)
                        item.modifiers[i].isModifierSetup = true
                    }
                }
            }
        }

    }
}
