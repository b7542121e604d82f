/*
 * Shows restaurant locations in a RecyclerView, one row per entry, and passes a row's location to
 * one of two listeners when its call or map icon is tapped. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it through LocationViewHolder.init and sets up both icons. Each tap first
 * records that row as selected, which redraws the whole list, and then notifies the matching
 * listener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.CallLocationListener
import com.quavalor.texasroadhouse.interfaces.MapLocationListener
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.utilis.AppFont

class LocationsAdapter(val locations: List<LocationResponse.Location>, val context: Context,
                       private val listener_call: CallLocationListener, private val listener_map: MapLocationListener): RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {

    /**
     * Index of the last tapped row. It starts at 0, so the first row counts as selected before any
     * tap, and only selectItem changes it.
     */
    private var selectedItem: Int = 0

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position:Int){
        holder.init(locations[position])
        // Both click handlers capture the position given at bind time. Because selectItem calls
        // notifyDataSetChanged, every visible row is bound again and gets new handlers with
        // current positions.
        holder.call.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                selectItem(position)
                listener_call.onCallLocationChoose(locations[position])
            }
        })

        holder.map.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                selectItem(position)
                listener_map.onMapLocationChoose(locations[position])
            }
        })
    }

    fun selectItem (position: Int) {
        selectedItem = position
        // Redraws every row, not just the old and new selected ones, so each tap costs a full
        // rebind.
        notifyDataSetChanged()
    }

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view){

        private val restaurantStatus: TextView =  itemView.findViewById(R.id.findzoes_list_text_status)
        private val nameTextView: TextView =  itemView.findViewById(R.id.findzoes_list_text_name)
        private val addressTextView: TextView =  itemView.findViewById(R.id.findzoes_list_text_address)
        private val distanceTextView: TextView =  itemView.findViewById(R.id.findzoes_list_text_dist)
        private val cellnumTextView: TextView =  itemView.findViewById(R.id.findzoes_list_text_cellnum)
        private val locationsCallMapLayout: LinearLayout = itemView.findViewById(R.id.locationsCallMapLayout)
        val call:ImageView = itemView.findViewById(R.id.locationsCall)
        val map:ImageView = itemView.findViewById(R.id.locationsMap)

        /**
         * Fills one row from a location. The call/map layout is made visible and the status and
         * phone fields are hidden on every bind, whatever the data holds.
         */
        fun init(restaurant:LocationResponse.Location){

            locationsCallMapLayout.visibility = View.VISIBLE

            nameTextView.text = restaurant.app_display_text

            val address=restaurant.address

            val AddressString=SpannableString(address)
            // The span runs from 0 to the full length, so the whole address is underlined.
            AddressString.setSpan(UnderlineSpan(),0,AddressString.length,0)
            addressTextView.setText(AddressString)


            AppFont.setFavLocationRestaurantName(nameTextView)
            AppFont.setSginUpForgotPasswordFont(addressTextView)
            AppFont.setSginUpForgotPasswordFont(restaurantStatus)
            AppFont.setRestaurantDistanceFont(distanceTextView)
            AppFont.setSginUpForgotPasswordFont(cellnumTextView)


            restaurantStatus.visibility = View.GONE
            cellnumTextView.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row root's layout params apply.
        val view : View = LayoutInflater.from(context).inflate(R.layout.location_list,parent,false)
        return LocationViewHolder(view)
    }
}
