/*
 * Shows a radio choice between buying a to-go bag and using one's own, with the buy option
 * labelled with the bag's formatted price. setGoBagData stores the data, rebuilds the label and
 * checks the matching button with suppressListener raised. Only user changes reach the callbacks
 * registered through setBagSelectionListeners, and each callback receives the stored data.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding2.ZallaDorViewBinding
import app.util.FormatUtils
import com.quavalor.texasroadhouse.R
import zallador.ZallaDorData

class ZallaDorView : FrameLayout {

    private var binding: ZallaDorViewBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ZallaDorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var goBagData: ZallaDorData? = null
    private var suppressListener = false

    private fun updatePriceText(price: Double) {
        val priceText = resources.getString(R.string.to_go_bag_buy_price, FormatUtils.formatDecimal(price, 2))
        val priceLabel = resources.getString(R.string.to_go_bag_buy, priceText)
        val priceLabelStart = priceLabel.indexOf(priceText)
        val priceLabelEnd = priceLabel.length

        // Pixels divided by density give the dimension's dp value, which is then converted as sp
        // so the price follows the font scale; for example, 32 px at density 2 gives 16, which
        // becomes 32 px again at font scale 1.
        val priceSize = resources.getDimension(R.dimen.to_go_bag_price_size) / resources.displayMetrics.density
        val priceSizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, priceSize, resources.displayMetrics)

        val priceSpan = SpannableString(priceLabel)
        priceSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.palette_davy_grey)), priceLabelStart, priceLabelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // RelativeSizeSpan takes a ratio, so the target pixel size is divided by the button's own
        // text size; a 32 px price on 24 px text scales by about 1.33.
        priceSpan.setSpan(RelativeSizeSpan(priceSizeInPixels / binding.buyBagButton.textSize), priceLabelStart, priceLabelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.buyBagButton.text = priceSpan
    }

    fun setBagSelectionListeners(onBuyBagSelection: (ZallaDorData) -> Unit, onOwnBagSelection: (ZallaDorData) -> Unit) {
        // Selections made before setGoBagData has supplied data are ignored because goBagData is
        // still null.
        binding.goBagGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!suppressListener) {
                when (checkedId) {
                    R.id.radioButtonBuyBag -> goBagData?.let { onBuyBagSelection(it) }
                    R.id.radioButtonOwnBag -> goBagData?.let { onOwnBagSelection(it) }
                }
            }
        }
    }

    fun setGoBagData(goBagData: ZallaDorData) {
        this.goBagData = goBagData
        updatePriceText(goBagData.product.cost)
        // Selection callbacks are skipped while the state is set programmatically
        suppressListener = true
        if (goBagData.hasQuantity) {
            binding.buyBagButton.isChecked = true
        } else {
            binding.ownBagButton.isChecked = true
        }
        suppressListener = false
    }

}
