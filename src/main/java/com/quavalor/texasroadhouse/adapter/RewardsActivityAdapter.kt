/*
 * Lists claimed rewards in a RecyclerView. Each row shows the claim day with the reward name, and
 * then either a no-code label or the reward's redemption code split into dash-separated groups.
 * The adapter reads a fixed list by position and hands each Activity to LocationViewHolder.init,
 * which sets fonts, visibility and text. claim_date is read as seconds since the epoch and shown
 * as its GMT calendar day.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.Activity
import com.quavalor.texasroadhouse.utilis.AppFont

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class RewardsActivityAdapter(private val claimedRewards: List<Activity>, val context: Context) : RecyclerView.Adapter<RewardsActivityAdapter.LocationViewHolder>() {
    override fun getItemCount(): Int {
     return claimedRewards.size
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.init(claimedRewards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LocationViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.viewactivity_list, parent, false)
        return LocationViewHolder(itemView)
    }

    private var selectedItem = 0

    /**
     * Stores the index and calls notifyDataSetChanged, which rebinds every row.
     */
    open fun selectItem(selectedItem: Int) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView
        private val addressTextView: TextView
        private val rewardRedemptionCode: TextView
        private val rewardRedemptionCodeContent: TextView
        private val codeLayout: LinearLayout

        fun init(reward: Activity) {
            AppFont.setViewListFont(titleTextView)
            AppFont.setViewListStatusFont(addressTextView)
            AppFont.setViewListFont(rewardRedemptionCode)
            AppFont.setCodeFont(rewardRedemptionCodeContent)
            // Every bind shows the code section and hides the second text line, whatever a
            // recycled row showed before.
            codeLayout.visibility=View.VISIBLE;
            addressTextView.visibility=View.GONE;

            titleTextView.text=AppFont.context.getString(R.string.ClaimDate,setDate(reward.claim_date),reward.reward.name);
            // "NOCODE" is a marker compared by content, and it shows the no_code label in place of
            // a code.
            if(reward.reward.reward_redemption_code==  "NOCODE"){
                rewardRedemptionCode.text = AppFont.context.getString(R.string.no_code);
            }else {
                rewardRedemptionCode.text = AppFont.context.getString(R.string.code)
                val redemption_cod: String  =reward.reward.reward_redemption_code;
                // Split the code into dash-separated groups of three characters
                var string = redemption_cod.replace("(.{3})(?!$)".toRegex(), "$1-")
                // The regex puts a dash after each three characters unless they end the string. So
                // "ABCDEFG" becomes "ABC-DEF-G", which splits into [ABC, DEF, G].
                val processList =  string.split("-").toMutableList()
                // Empty trailing pieces, as from a code that ends in a dash, are dropped so the
                // length check below looks at the last real group.
                var i = processList.size-1;
                while (i >= 0 && processList[i].isEmpty()){
                    processList.removeAt(i);
                    i--;
                }
                var processArray = processList.toTypedArray()

                // A single trailing character is joined to the group before it
                if(processArray.size > 1){
                    if(processArray.get(processArray.size - 1).length == 1){
                        string = ""
                        // A dash goes before every piece except the first and the last, so the
                        // last piece joins its neighbour. [ABC, DEF, G] gives "ABC-DEFG", and
                        // [ABC, D] from "ABCD" gives "ABCD" with no dash.
                        for (i in 0 until processArray.size) {
                            if ((i != processArray.size - 1) && (i != 0)) {
                                string += "-"
                            }
                            string += processArray.get(i)
                        }
                    }
                }

                // When no rebuild happens, string still holds the regex result from above.
                rewardRedemptionCodeContent.text = AppFont.context.getString(R.string.rewardRedemptionCodeContent,string);
            }


        }
        private fun getMonthForInt(num: Int): String {
            // The index comes from the zero-based Calendar.MONTH, so 0 is "Jan".
            val month: String = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")[num]
            println("Month name: $month")
            return month
        }

        /**
         * The input is taken as seconds and multiplied by 1000. Formatting in GMT and parsing back
         * in the device's zone makes Calendar report the GMT day, month and year. If parsing
         * fails, c keeps the current time, so the row shows today's date.
         */
        private fun setDate(timestamp: Long): String {
            val stamp = Timestamp(timestamp)
            val date = Date(stamp.getTime() * 1000)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val formattedDate: String = sdf.format(date)
            val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var d: Date? = null
            val c = Calendar.getInstance()
            try {
                d = sdf2.parse(formattedDate)
                c.time = d
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val month: Int = c.get(Calendar.MONTH)
            val dayOfMonth: Int = c.get(Calendar.DAY_OF_MONTH)
            val year: Int = c.get(Calendar.YEAR)
            return getMonthForInt(month) + " " + dayOfMonth.toString() + ", " + year
        }

        init {
            titleTextView = itemView.findViewById(R.id.viewactivity_list_text_date)
            addressTextView = itemView.findViewById(R.id.viewactivity_list_text_date_description)
            rewardRedemptionCode = itemView.findViewById(R.id.viewactivity_list_reward_redemption_code)
            rewardRedemptionCodeContent = itemView.findViewById(R.id.viewactivity_list_reward_redemption_code_content)
            codeLayout = itemView.findViewById(R.id.codeLayout)


        }
    }
}
