/*
 * A RecyclerView adapter that shows receipt items, one row per item. Each row is inflated from
 * inflater_check_details, and its view holder styles the row by item level and fills in the name
 * and price.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.utilis.AppFont

class CheckDetailsAdapter(val context: Context, val list: List<PayCodeResponse.Receipt.Item>) : RecyclerView.Adapter<CheckDetailsAdapter.CheckDetailsViewHolder>() {
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CheckDetailsViewHolder, position: Int) {
        holder.init(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckDetailsViewHolder{
        val v : View = LayoutInflater.from(context).inflate(R.layout.inflater_check_details, parent, false)
        return CheckDetailsViewHolder(v)
    }

    class CheckDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val tvName : TextView = itemView.findViewById(R.id.tvCheckDetailsName)
        private val tvPrice : TextView = itemView.findViewById(R.id.tvCheckDetailsValue)

        fun init(item: PayCodeResponse.Receipt.Item){
            // Level 0 rows use the main money-label font, with the flag set only for the price
            // view. Any other level uses the smaller sub-modifier style.
            if(item.level == 0){
                AppFont.setPageMoneyLabelFont(tvName,false)
                AppFont.setPageMoneyLabelFont(tvPrice,true)
            }
            else{
                AppFont.setPageMoneyLabelFontSubmodifiers(tvName)
                AppFont.setPageMoneyLabelFontSubmodifiers(tvPrice)
            }
            tvName.text = item.longDisplayName
            // The price is shown to two decimals after a dollar sign, so 4.5 becomes $4.50.
            // String.format uses the default locale, so the decimal separator follows it.
            tvPrice.text = "$${String.format("%.2f",(item.price))}"
        }
    }

}
