/*
 * Shows notifications from a paged list as rows with a title, message, short date and a read or
 * unread icon, and passes a tapped row's notification to the NotificationClickInterface given at
 * construction. NotificationDiffCallback lets the paging adapter compare items as pages arrive.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills it through
 * NotificationViewHolder.init, or blanks it while its item is still a placeholder. The date comes
 * from created_at, read as seconds since the epoch.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.NotificationClickInterface
import com.quavalor.texasroadhouse.model.Notification
import com.quavalor.texasroadhouse.notification_centar.NotificationDiffCallback
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import java.util.Calendar

class NotificationAdapter(val context: Context,private val notificationInterface: NotificationClickInterface) : PagedListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(NotificationDiffCallback()) {
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page has not loaded yet; such a row is
        // cleared and gets its fonts set.
        val notification: Notification? = getItem(position)
        if (notification != null) {
            holder.init(notification,notificationInterface)
        } else {
            holder.message.text = ""
            holder.title.text = ""
            holder.dateInfo.text = ""
            // The listener is removed so that tapping the placeholder in a recycled row does not
            // report the notification that row showed before.
            holder.itemView.setOnClickListener(null)
        }
        AppFont.setSlideMenusFont(holder.title)
        AppFont.setSettingUserDescFont(holder.message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.notification_item_view, parent, false)
        return NotificationViewHolder(itemView)
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message: TextView = itemView.findViewById(R.id.message)
        val title: TextView = itemView.findViewById(R.id.title)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        private val item = itemView.findViewById<RelativeLayout>(R.id.item)
        val dateInfo: TextView = itemView.findViewById(R.id.date)
        fun init(notification: Notification,notificationInterface: NotificationClickInterface) {
            message.text = notification.notification_text
            title.text = notification.message_title
            // A null created_at gives an empty date label, and any other number is cut to whole
            // seconds by toLong.
            val date: Number? = notification.created_at

            if (date != null) {
                val datToLong = date.toLong()
                dateInfo.text = itemView.context.getString(R.string.NotificationDate,getMounth(datToLong),getDay(datToLong))
            } else {
                dateInfo.text = ""
            }
            // With no read status, the row is shown as read.
                if (notification.notification_read_status == false){
                    // Unread rows get the date font from setNotificationDateFont and pass true to
                    // Engine.setEnableRel on the row layout. Read rows pass false to
                    // setEnableRelNotif and use the message font for the date.
                    icon.setImageResource(R.drawable.notification_unread)
                    AppFont.setNotificationDateFont(dateInfo)
                    val engine = Engine();
                    engine.setEnableRel(item, true)
                } else {
                    icon.setImageResource(R.drawable.notification_read)
                    val engine = Engine();
                    engine.setEnableRelNotif(item, false)
                    AppFont.setSettingUserDescFont(dateInfo)
                }
            // The listener is replaced on every bind, so a tap reports the notification this row
            // shows now.
            itemView.setOnClickListener { view ->
                notificationInterface.onNotificationItemClick(notification)
            }
        }

        /**
         * Takes seconds, as created_at holds them, and multiplies by 1000 for Calendar's
         * milliseconds. The day is two digits in the device's time zone: 86400 becomes 86,400,000
         * ms, shown as "02" in UTC.
         */
        private fun getDay(time: Long):String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time * 1000
            return DateFormat.format("dd", cal).toString()
        }

        /**
         * Uses the same seconds-to-milliseconds step as getDay. "MMM" gives the locale's short
         * month name, such as "Jan" in English.
         */
        private fun getMounth(time: Long):String {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time * 1000
            return DateFormat.format("MMM", cal).toString()
        }
    }
}
