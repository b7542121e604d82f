/*
 * Shows a list of restaurant locations in a RecyclerView and reports the tapped one to a
 * ChooseFavLocationListener. onCreateViewHolder inflates a location_list row, and the holder looks
 * up its text views once. onBindViewHolder passes the location at that position to the holder's
 * init and attaches a click listener. The holder fills the name, underlines the address, reformats
 * the phone number, applies fonts and always hides the status text.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.ChooseFavLocationListener
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.utilis.AppFont

class FavLocationAdapter(
    val locations: List<LocationResponse.Location>,
    val context: Context,
    private val listener: ChooseFavLocationListener
) : RecyclerView.Adapter<FavLocationAdapter.LocationViewHolder>() {
    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val location = locations[position]
        holder.init(location)
        // Each bind replaces the row's click listener, so a recycled row reports the location it
        // was most recently bound to.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is the one captured when the row was bound, not the holder's
                // current adapter position.
                if (locations.isNotEmpty()) listener.onLocationChoose(locations[position])
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.location_list, parent, false)
        return LocationViewHolder(view)
    }

    class LocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView
        private val addressTextView: TextView
        private val restaurantStatus: TextView
        private val distanceTextView: TextView
        private val cellnumTextView: TextView


        /**
         * The views are looked up once per holder, so binding a recycled row does not search the
         * view tree again.
         */
        init {
            restaurantStatus = itemView.findViewById(R.id.findzoes_list_text_status)
            nameTextView = itemView.findViewById(R.id.findzoes_list_text_name)
            addressTextView = itemView.findViewById(R.id.findzoes_list_text_address)
            distanceTextView = itemView.findViewById(R.id.findzoes_list_text_dist)
            cellnumTextView = itemView.findViewById(R.id.findzoes_list_text_cellnum)
        }

        /**
         * The name reuses the holder's init method name but is a separate method, called on every
         * bind.
         */
        fun init(restaurant: LocationResponse.Location) {
            nameTextView.text = restaurant.app_display_text
            val addressText = SpannableString(restaurant.address)
            // The underline spans the whole address, from index 0 to its length.
            addressText.setSpan(UnderlineSpan(), 0, addressText.length, 0)
            addressTextView.text = addressText
            var cellnum = restaurant.phone_number
            // Parentheses, spaces and dashes are removed first, so the length check below counts
            // only what remains.
            cellnum = cellnum.replace("(", "")
            cellnum = cellnum.replace(")", "")
            cellnum = cellnum.replace(" ", "")
            cellnum = cellnum.replace("-", "")
            // At 10 or more characters the text becomes "(abc) def-rest", so "1234567890" gives
            // "(123) 456-7890" and "12345678901" gives "(123) 456-78901". Anything shorter is
            // shown stripped and unformatted.
            if (cellnum.length > 0 && cellnum.length >= 10) {
                cellnum = "(" + cellnum.substring(0, 3) + ") " + cellnum.substring(3, 6) + "-" + cellnum.substring(6, cellnum.length)
            }
            cellnumTextView.text = cellnum
            AppFont.setFavLocationRestaurantName(nameTextView)
            AppFont.setSginUpForgotPasswordFont(addressTextView)
            AppFont.setSginUpForgotPasswordFont(restaurantStatus)
            AppFont.setRestaurantDistanceFont(distanceTextView)
            AppFont.setSginUpForgotPasswordFont(cellnumTextView)
            restaurantStatus.visibility = View.GONE
        }
    }
}
