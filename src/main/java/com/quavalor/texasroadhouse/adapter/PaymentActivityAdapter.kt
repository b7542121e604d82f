/*
 * Lists receipts in a RecyclerView, one row each with the receipt's day and its amount in dollars.
 * The list is fixed at construction. The adapter reads it by position and hands each Receipt to
 * PaymentActivityViewHolder.init, which sets fonts and text. created_at is read as seconds since
 * the epoch and shown as its GMT calendar day.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.Receipt
import com.quavalor.texasroadhouse.utilis.AppFont

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PaymentActivityAdapter(private val paymentActivities: List<Receipt>, val context: Context) : RecyclerView.Adapter<PaymentActivityAdapter.PaymentActivityViewHolder>() {
    override fun getItemCount(): Int {
     return paymentActivities.size
    }

    override fun onBindViewHolder(holder: PaymentActivityViewHolder, position: Int) {
        holder.init(paymentActivities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PaymentActivityViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.viewactivity_list, parent, false)
        return PaymentActivityViewHolder(itemView)
    }

    class PaymentActivityViewHolder(itemView: View) : 
        RecyclerView.ViewHolder(itemView) {
        private val dateTextView: TextView
        private val earnedRewardTextView: TextView
        
        fun init(receipt: Receipt){

            AppFont.setViewListFont(dateTextView)
            AppFont.setViewListStatusFont(earnedRewardTextView)
            // The amount is rounded to two decimals in the default locale, so 12.5 becomes
            // "12.50", and then goes into the value_in_dollars string.
            val s = String.format("%.2f", receipt.amount)
            dateTextView.text = setDate(receipt.created_at.toLong())
            earnedRewardTextView.text = AppFont.context.getString(R.string.value_in_dollars, s)
        }
        
        private fun getMonthForInt(num: Int): String {
            // num comes from Calendar.MONTH, which counts from zero, so 0 maps to "Jan" and 11 to
            // "Dec".
            val month: String = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")[num]
            println("Month name: $month")
            return month
        }
        
        /**
         * Timestamp(timestamp).getTime() returns the value unchanged, so the multiply by 1000
         * treats the input as seconds. The day is formatted in GMT and then parsed back in the
         * device's zone, so Calendar reports the GMT day, month and year. For example, 86,399 is
         * the last second of the epoch's first GMT day; a device at GMT+1 is already past midnight
         * then, but the row still shows that first day. If parsing fails, c keeps the current
         * time.
         */
        private fun setDate(timestamp: Long): String {
            val stamp = Timestamp(timestamp)
            val date = Date(stamp.getTime() * 1000)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            val formattedDate: String = sdf.format(date)
            val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var d: Date? = null
            val c = Calendar.getInstance()
            try {
                d = sdf2.parse(formattedDate)
                c.setTime(d)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val month: Int = c.get(Calendar.MONTH)
            val dayOfMonth: Int = c.get(Calendar.DAY_OF_MONTH)
            val year: Int = c.get(Calendar.YEAR)
            return getMonthForInt(month) + " " + dayOfMonth.toString() + ", " + year
        }

        init {
            dateTextView = itemView.findViewById(R.id.viewactivity_list_text_date)
            earnedRewardTextView = itemView.findViewById(R.id.viewactivity_list_text_date_description)
        }
    }

}
