/*
 * Wraps an inner action button, a price title and a separator into one advance button for the
 * product page. Taps on the inner button go through the swappable `onClickListener` lambda.
 * `setButtonState` chooses the label and alignment, and `setEnabled` keeps the inner button and
 * the divider colour in step with the outer view.
 */
package com.seltatix.apps.stock.views.order.productV2.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import logging.Logger
import com.quavalor.texasroadhouse.R
import app.databinding2.PdpAdvanceButtonBinding
import ui.common.setVisible

class PDPAdvanceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PdpAdvanceButtonBinding =
        PdpAdvanceButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until replaced, a tap only writes a log line.
     */
    var onClickListener: () -> Unit = { defaultClick() }

    init {
        with(binding) {
            // The lambda reads `onClickListener` at tap time, so a listener assigned later still
            // takes effect.
            actionButton.setOnClickListener { onClickListener() }
            actionButton.gravity = Gravity.CENTER
            // The price title stays hidden until an add-to-cart state shows it.
            titleText.visibility = View.GONE
        }
    }

    /** The inner button takes the taps, so a listener set on the whole view answers it too. */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // A null listener leaves taps doing nothing, because the safe call skips it.
        onClickListener = { listener?.onClick(this) }
    }

    private fun defaultClick() {
        Logger.i("Default click behavior")
    }

    private fun applyAlignment(adjust: Boolean) {
        with(binding.actionButton) {
            // In add-to-cart mode the label moves to the start with a larger left padding, and the
            // price title is shown beside it. Otherwise the label is centred with equal side
            // padding.
            if (adjust) {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setPadding(resources.getDimensionPixelSize(R.dimen.margin_40), 0, 0, 0)
            } else {
                gravity = Gravity.CENTER
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.margin_16), 0,
                    resources.getDimensionPixelSize(R.dimen.margin_16), 0
                )
            }
        }
        binding.titleText.setVisible(adjust)
    }

    fun setButtonState(
        text: CharSequence? = "",
        addToCart: Boolean = false,
        isUpdating: Boolean = false,
        price: Double? = null,
    ) {
        // Updating takes priority over add-to-cart, which takes priority over the given text. For
        // example, with isUpdating and addToCart both true, the label reads the update text.
        binding.actionButton.text = when {
            isUpdating -> context.getString(R.string.pdp_update_cart)
            addToCart -> context.getString(R.string.pdp_add_to_cart)
            else -> text
        }
        // Alignment follows addToCart even when the label is the update text.
        applyAlignment(addToCart)
        // A null price leaves the previously set price text unchanged.
        price?.let { setPriceText(it) }
    }

    fun setPriceText(price: Double) = with(binding) {
        titleText.text = root.context.getString(R.string.order_cost_format, price)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            actionButton.isEnabled = enabled
            // The divider colour is switched along with the enabled state, so it looks dimmed
            // while disabled.
            separatorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    when (enabled) {
                        true -> R.color.pdp_v2_advance_button_divider_color
                        false -> R.color.pdp_v2_advance_button_divider_color_disabled
                    }
                )
            )
        }
    }
}
