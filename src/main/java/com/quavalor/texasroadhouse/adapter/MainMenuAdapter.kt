/*
 * Shows sub-menus in a RecyclerView where each entry is wrapped as either a small or a big image
 * row, and the wrapper class alone picks the view type, layout and holder. getItemViewType maps
 * the wrapper to TYPE_SMALL or TYPE_BIG, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder and item back before handing the sub-menu, the listener and
 * one shared CloudConnectValues to the holder's init. Both holders run the same steps: uppercase
 * title, title alignment with a gradient background, a Picasso thumbnail load, and a click that
 * passes the sub-menu to the listener.
 */
package com.quavalor.texasroadhouse.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.ItemOnClickListener
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.SubMenu
import com.quavalor.texasroadhouse.utilis.AppFont
import com.squareup.picasso.Picasso
import java.util.Locale

class MainMenuAdapter(
    val list: List<MainMenuItemView>,
    val context: Context,
    private val listener: ItemOnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on the first bind and then shared by every holder of this adapter; its data supplies
     * the image base URL used in the thumbnail address.
     */
    private val cloudConnectValue by lazy { CloudConnectValues() }

    /**
     * TYPE_SMALL and TYPE_BIG are the view types returned by getItemViewType and matched again
     * when creating and binding holders.
     */
    companion object {
        const val TYPE_SMALL = 1
        const val TYPE_BIG = 2

        var lastFromBig = -1
        var lastFromSmall = -1

        var isStartFromBig = false
        var isStartFromSmall = false
    }

    /**
     * Marker for list entries; which row layout an entry gets depends only on its concrete class,
     * never on its sub-menu's fields.
     */
    interface MainMenuItemView

    class MenuSmallImageRow(val submenu: SubMenu) : MainMenuItemView
    class MenuBigImageRow(val submenu: SubMenu) : MainMenuItemView

    private fun onBindBig(holder: RecyclerView.ViewHolder, menuBig: MenuBigImageRow) {
        val vh = holder as MenuHolderBig
        AppFont.setFontTypeBold(vh.nameTextView, 20, "ffffff", AppFont.UniversLTPro65Bold)
        vh.init(context, menuBig.submenu, listener, cloudConnectValue)
    }

    private fun onBindSmall(holder: RecyclerView.ViewHolder, menuSmall: MenuSmallImageRow) {
        val vh = holder as MenuHolderSmall
        AppFont.setFontTypeBold(vh.nameTextView, 20, "ffffff", AppFont.UniversLTPro65Bold)
        vh.init(context, menuSmall.submenu, listener, cloudConnectValue)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The position itself serves as the id, so an id follows the slot in the list rather than the
     * sub-menu shown there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * An entry of any class other than the two row types throws IllegalArgumentException here,
     * before any holder is created for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is MenuSmallImageRow -> TYPE_SMALL
            is MenuBigImageRow -> TYPE_BIG
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast of the item relies on getItemViewType having given this same position the
        // holder's type when the holder was created.
        when (holder.itemViewType) {
            TYPE_SMALL -> onBindSmall(holder, list[position] as MenuSmallImageRow)

            TYPE_BIG -> onBindBig(holder, list[position] as MenuBigImageRow)

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Small rows inflate order_row_menu_list_2 and big rows order_row_menu_list, each attached to
     * the parent only later by the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SMALL -> {
            val v =
                LayoutInflater.from(context).inflate(R.layout.order_row_menu_list_2, parent, false)
            MenuHolderSmall(v)
        }

        TYPE_BIG -> {
            val v =
                LayoutInflater.from(context).inflate(R.layout.order_row_menu_list, parent, false)
            MenuHolderBig(v)
        }

        else -> throw IllegalArgumentException()
    }

    class MenuHolderSmall(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTextView: TextView = itemView.findViewById(R.id.list_menu_title1)
        var thumbnailView1: ImageView? = itemView.findViewById(R.id.thumbnail1)
        var lTitle = itemView.findViewById<LinearLayout>(R.id.layoutTitle1)

        /**
         * Runs on every bind of a recycled row, so the title, alignment, background, thumbnail and
         * click action are all set again for the new sub-menu.
         */
        @Suppress("DEPRECATION")
        fun init(
            context: Context,
            subMenu: SubMenu,
            listener: ItemOnClickListener,
            values: CloudConnectValues
        ) {
            nameTextView.text = subMenu.name?.uppercase(Locale.getDefault())

            // Only the exact string "start" left-aligns the title over the left gradient; null or
            // any other value gives end alignment and the right-hand gradient.
            if (subMenu.titlePosition == "start") {
                lTitle.gravity = Gravity.START
                lTitle.background = context.resources.getDrawable(
                    R.drawable.bg_black_gradient,
                    null
                )
            } else {
                lTitle.gravity = Gravity.END
                lTitle.background = context.resources.getDrawable(
                    R.drawable.bg_black_gradient_right,
                    null
                )
            }

            // A null or empty header image name selects the square placeholder; the name itself is
            // never put into the URL, which is built from the sub-menu id.
            if ((subMenu.headerImageName ?: "").isEmpty()) {
                Picasso.get().load(R.drawable.order_placeholder_square).into(thumbnailView1)

            } else {
                // When the cloud values hold no data, no image load is started for this row.
                values.data?.let {
                    // The address is the base URL, then the RootImageUrl string resource, then the
                    // sub-menu id and ".png", so id 42 gives an address ending in 42.png.
                    val image =
                        "${it.aoo_image_base_url}${context.getString(R.string.RootImageUrl)}${subMenu.subMenuId}.png"

                    Picasso.get().load(image).placeholder(R.drawable.order_placeholder_square)
                        .error(R.drawable.order_placeholder_square).into(thumbnailView1)
                }
            }

            // Set on each bind so a click reports the sub-menu currently shown in this row, not
            // one from an earlier bind.
            itemView.setOnClickListener {
                listener.onItemClick(subMenu)
            }
        }

    }

    /**
     * Binds exactly as MenuHolderSmall does, but finds the unsuffixed view ids of
     * order_row_menu_list and uses the rectangular placeholder.
     */
    class MenuHolderBig(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTextView: TextView = itemView.findViewById(R.id.list_menu_title)
        var thumbnailView: ImageView? = itemView.findViewById(R.id.thumbnail)
        var lTitle = itemView.findViewById<LinearLayout>(R.id.layoutTitle)


        @Suppress("DEPRECATION")
        fun init(
            context: Context,
            subMenu: SubMenu,
            listener: ItemOnClickListener,
            values: CloudConnectValues
        ) {
            nameTextView.text = subMenu.name?.uppercase(Locale.getDefault())

            if (subMenu.titlePosition == "start") {
                lTitle.gravity = Gravity.START
                lTitle.background = context.resources.getDrawable(
                    R.drawable.bg_black_gradient,
                    null
                )
            } else {
                lTitle.gravity = Gravity.END
                lTitle.background = context.resources.getDrawable(
                    R.drawable.bg_black_gradient_right,
                    null
                )
            }

            if ((subMenu.headerImageName ?: "").isEmpty()) {
                Picasso.get().load(R.drawable.order_placeholder_rectangle).into(thumbnailView)
            } else {
                values.data?.let {
                    val image =
                        "${it.aoo_image_base_url}${context.getString(R.string.RootImageUrl)}${subMenu.subMenuId}.png"

                    Picasso.get().load(image).placeholder(R.drawable.order_placeholder_rectangle)
                        .error(R.drawable.order_placeholder_rectangle).into(thumbnailView)
                }
            }
            itemView.setOnClickListener {
                listener.onItemClick(subMenu)
            }
        }

    }
}
