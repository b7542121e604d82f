/*
 * Custom ConstraintLayout that inflates the bread flyout layout into itself, shows a basic price,
 * a premium price and a bread count, and passes its two button clicks on to a host-supplied
 * Listener. The host pushes prices and counts in through the setters; the view only displays them
 * and keeps no copy. setListener must be called before either button can be tapped, because both
 * click handlers read the lateinit listener and would throw UninitializedPropertyAccessException
 * otherwise.
 */
package com.seltatix.apps.stock.views.order.menu.breadflyout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.texasroadhouse.R
import databinding.BreadFlyoutBinding
import format.roundTo
import pricing.BreadPricing

class BreadFlyout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this with attachToParent true makes the flyout itself the parent of the inflated
     * views.
     */
    private val binding = BreadFlyoutBinding.inflate(LayoutInflater.from(context), this, true)

    interface Listener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    private lateinit var listener: Listener

    init {
        binding.primaryButton.setOnClickListener(this::handlePrimaryClick)
        binding.secondaryButton.setOnClickListener(this::handleSecondaryClick)

        binding.breadCountText.text = "0"
    }

    private fun handlePrimaryClick(view: View) {
        listener.onPrimaryClick()
    }

    private fun handleSecondaryClick(view: View) {
        listener.onSecondaryClick()
    }

    fun setBreadPricing(data: BreadPricing?) {
        // A null pricing object gives 0.0 for both prices, so each text still shows a formatted
        // price instead of staying unset.
        val basicPrice = (data?.basicPrice ?: 0.0).roundTo(2).toString()
        val premiumPrice = (data?.premiumPrice ?: 0.0).roundTo(2).toString()

        binding.basicPriceText.text = context.getString(R.string.breadFlyout_price_format, basicPrice)
        binding.premiumPriceText.text = context.getString(R.string.breadFlyout_price_format, premiumPrice)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setBreadCount(count: Int) {
        binding.breadCountText.text = count.toString()
    }
}
