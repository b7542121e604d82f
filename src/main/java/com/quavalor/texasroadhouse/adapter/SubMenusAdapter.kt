/*
 * Lists sub-menu items as rows with an upper-cased title, a thumbnail and a select button. The
 * adapter creates one CloudConnectValues lazily on first bind and hands that same instance to
 * every holder, which builds the image URL from its data. Pressing the button, not the row, passes
 * the MenuItem to the SubMenuItemClick listener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.SubMenuItemClick
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.MenuItem
import com.quavalor.texasroadhouse.utilis.AppFont
import com.squareup.picasso.Picasso

class SubMenusAdapter(
    private val menuItemList: List<MenuItem>,
    val context: Context, private val listener: SubMenuItemClick
) :
    RecyclerView.Adapter<SubMenusAdapter.SubMenuItemHolder>() {
        /**
         * Created on first access and kept for the adapter's lifetime, so all rows read the same
         * cloud settings.
         */
        private val cloudConnectValue by lazy {
            CloudConnectValues()
        }
    override fun onBindViewHolder(holder: SubMenuItemHolder, position: Int) {

        holder.init(menuItemList[position], listener, cloudConnectValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubMenuItemHolder {
        val inflatedView =
            LayoutInflater.from(context).inflate(R.layout.order_menu_list_with_image, parent, false)
        return SubMenuItemHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return menuItemList.size
    }

    class SubMenuItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvMenuName =
            itemView.findViewById<TextView>(R.id.list_menu_title)
        private val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        private val btnSelect = itemView.findViewById<Button>(R.id.btn_select)

        fun init(menuItem: MenuItem, listener: SubMenuItemClick, cloudConnectValue: CloudConnectValues) {
            // A null or empty name is left as it is, so the title may end up blank.
            var menuName = menuItem.name
            if (menuName != null && menuName.length > 0) {
                menuName = menuName.uppercase()
            }
            tvMenuName.text = menuName
            AppFont.setFontTypeBold(tvMenuName, 17, "ffffff", AppFont.UniversLTPro65Bold)
            AppFont.setFontTypeBold(btnSelect, 13, "360707", AppFont.UniversLTPro55Roman)

            // without cloud settings there is no image url at all
            val subMenuImageUrl =
                if (cloudConnectValue.data != null) "${cloudConnectValue.data?.aoo_image_base_url}${menuItem.baseImageName}" else ""
            // The URL is the base image URL from the cloud data followed by the item's
            // baseImageName; an empty result skips the network load and shows the placeholder
            // drawable.
            if(subMenuImageUrl.isNotEmpty())
            {

                Picasso.get().load(subMenuImageUrl).placeholder(R.drawable.order_placeholder_rectangle)
                    .error(R.drawable.order_placeholder_rectangle).into(thumbnail)
            }else
            {
                // Loading the placeholder through Picasso into the same ImageView also replaces
                // any earlier request started for this recycled view.
                Picasso.get().load(R.drawable.order_placeholder_rectangle)
                    .into(thumbnail)
            }

            btnSelect.setOnClickListener { listener.onItemClick(menuItem) }
        }
    }
}
