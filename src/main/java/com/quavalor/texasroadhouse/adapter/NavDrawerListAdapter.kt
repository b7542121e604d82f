/*
 * Feeds a navigation drawer list with NavDrawerItem rows, each showing the item's icon and a title
 * styled by AppFont. getView reuses the recycled row or inflates drawer_list_item, then fills
 * every view; the row at position 5 also shows Engine.notificationCount through handlePaddingText,
 * and every row except the last shows its divider line.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.NavDrawerItem
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

class NavDrawerListAdapter(private val navDrawerItems: ArrayList<NavDrawerItem>, val context: Context) : BaseAdapter() {

    /**
     * Shows the count with 4 dp of right padding when it has one character and 1.5 dp otherwise,
     * plus 3 dp at the bottom; with density 2.0, a count of 7 gives 8 px right and 6 px bottom,
     * while 12 gives 3 px right.
     */
    private fun handlePaddingText(notificationsCount: Int, message: TextView) {
        val dpRatio: Double = if (notificationsCount.toString().length == 1) {
            4.0
        } else {
            1.5
        }
        val d = context.resources.displayMetrics.density
        message.setPadding(0, 0, (dpRatio * d).toInt(), (3 * d).toInt())
        message.visibility = View.VISIBLE
        message.text = notificationsCount.toString()
    }
    override fun getCount(): Int {
        return navDrawerItems.size
    }

    override fun getItem(position: Int): Any {
        return navDrawerItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        // A row is inflated only when no recycled view is passed in; either way every field below
        // is set again for this position.
        if (convertView == null) {
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = mInflater.inflate(R.layout.drawer_list_item, null)
        }
        val imgIcon = convertView!!.findViewById<View>(R.id.icon) as ImageView
        val txtTitle = convertView.findViewById<View>(R.id.title) as TextView
        val txtCount = convertView.findViewById<View>(R.id.counter) as TextView
        imgIcon.setImageResource(navDrawerItems[position].icon)
        txtTitle.text = navDrawerItems[position].title
        AppFont.setSlideMenusFont(txtTitle)
        val line = convertView.findViewById<View>(R.id.line_sidebar) as ImageView
        // Only the item at position 5 shows the notification counter
        if (position == 5) {
            handlePaddingText(Engine.notificationCount, txtCount)
        } else {
            // Hidden explicitly because a recycled row may earlier have been position 5 and still
            // show the counter.
            txtCount.visibility = View.GONE
        }
        // Only the last row hides its divider; with 6 items, position 5 has none.
        line.visibility = if (count - 1 == position) View.GONE else View.VISIBLE
        return convertView
    }
}
