/*
 * Shows a list of rewards in a RecyclerView, one inflated reward_list row per Reward. The adapter
 * binds each row through its holder, which writes the name plus either an expiry line or a points
 * line. It also attaches a click handler that records the row as selected, refreshes the whole
 * list and passes that Reward to the OnRewardClickListener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.OnRewardClickListener
import com.quavalor.texasroadhouse.model.Reward
import com.quavalor.texasroadhouse.utilis.AppFont

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class RewardsAdapter(val locations: List<Reward>, val context: Context, private val listener_click: OnRewardClickListener) :
RecyclerView.Adapter<RewardsAdapter.LocationViewHolder>()
{

    /**
     * Holds the title and description views of one row; both are looked up once, and the !! makes
     * construction fail at once if the layout lacks either id.
     */
    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameTextView: TextView
        private val expiredTextView: TextView

        init {
            nameTextView = itemView.findViewById<TextView>(R.id.enjoy_mygodie_reward_list_text_title)!!
            expiredTextView = itemView.findViewById<TextView>(R.id.text_reward_desc)!!
        }

        fun init(reward: Reward) {
            nameTextView.text = reward.name
            var date: Date

            var date_formatted = ""
            // Zero points selects the expiry text; any other value, say 250, yields "250 points"
            // instead.
            if(reward.points==0) {
                try {
                    // the expiry date is given in seconds
                    var stamp = Timestamp(reward.expiryDate.toLong())
                    // Seconds are scaled to milliseconds for Date, and formatting in GMT keeps the
                    // printed day the same whatever the device time zone is.
                    date = Date(stamp.getTime() * 1000)
                    val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
                    val set_time = sdf.format(date)

                    date_formatted = "EXPIRES $set_time"
                }catch (e:Exception)
                {
                    // If the value can't be converted, only the message is printed and the
                    // description is left empty.
                    System.out.println(e.message)
                }
            }else
            {
                date_formatted = "${reward.points} points"
            }

            expiredTextView.text = date_formatted

            AppFont.setRewardNameListFont(nameTextView)
            AppFont.setRewardDescListFont(expiredTextView)

        }
        
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.init(locations[position])

        holder.itemView.setOnClickListener(View.OnClickListener {
            selectItem(position)
            listener_click.onClickReward(locations[position])
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):LocationViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.reward_list, parent, false)
        return LocationViewHolder(inflatedView)
    }


    private var selectedItem:Int = 0

    override fun getItemCount(): Int {
        return locations.size
    }

    /**
     * Remembers the tapped position and asks the RecyclerView to redraw every row.
     */
    open fun selectItem(position: Int){
        selectedItem =  position
        notifyDataSetChanged()
    }
}
