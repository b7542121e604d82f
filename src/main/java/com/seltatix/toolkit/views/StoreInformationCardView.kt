/*
 * Card that shows a store's detail text, name and address from a StoreInfoCardData, drawn flat
 * with a fixed corner radius. bindStoreInfo can be called again to bind new data.
 */
package com.seltatix.toolkit.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.binding.CardBinding
import res.DimenIds
import app.resources3.StringIds
import ui.StoreInfoCardData

class StoreInformationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the inflated views directly.
     */
    val binding: CardBinding = CardBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        radius = context.resources.getDimension(DimenIds.storeCardCornerRadius)
        elevation = 0f
        setCardElevation(0f)
    }

    fun bindStoreInfo(storeInfoCardData: StoreInfoCardData) {
        binding.detailText.text = storeInfoCardData.detailText
        binding.footerText.text = storeInfoCardData.store.name

        with(storeInfoCardData.store.address) {
            binding.titleText.text = street
            // City, state and zip code fill the address format string in that order.
            binding.subtitleText.text = resources.getString(StringIds.addressFormat,
                city, state, zipCode
            )
        }
    }
}
