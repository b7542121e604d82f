/*
 * Inflates a promo-code entry row and, on each apply click, passes the typed code to a callback
 * after stripping it to letters and digits. bindCoupon sets the button label, the field text, and
 * whether the field or the disclaimer is shown. setListener supplies the callback and must be
 * called before the first click.
 */
package com.seltatix.apps.stock.views.order.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.TextFormatter
import com.quavalor.texasroadhouse.R

class PromoCodeInputView : FrameLayout {
  /**
   * This stays unset until setListener runs, so a click before then throws.
   */
  private lateinit var callback: (String) -> Unit

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    View.inflate(context, R.layout.promocode_input_view_layout, this)
    findViewById<View>(R.id.promocodes_input_view_apply_button).setOnClickListener(::onApplyClicked)
  }

  private fun onApplyClicked(view: View) {
    val inputField: EditText = findViewById(R.id.promocodes_input_view_input_field)
    val promoCode = inputField.text.toString()
    invokeCallback(promoCode)
  }

  private fun invokeCallback(coupon: String) {
    callback.invoke(TextFormatter.stripNonAlphanumeric(coupon))
  }

  fun bindCoupon(couponCode: String?, showDisclaimer: Boolean) {
    val applyButton: TextView = findViewById(R.id.promocodes_input_view_apply_button)
    val inputField: EditText = findViewById(R.id.promocodes_input_view_input_field)
    val disclaimer: TextView = findViewById(R.id.promocodes_input_view_subtitle)

    inputField.addTextChangedListener(ApplyButtonWatcher(inputField, applyButton))

    // Null and "" both count as empty, so either shows the apply label; any other value shows the
    // remove label.
    val isEmpty = (couponCode ?: "").isEmpty()
    applyButton.setText(if (isEmpty) R.string.promo_code_apply else R.string.promo_code_remove)

    inputField.setText(couponCode?.let { context.getString(R.string.order_total_promo_code) } ?: "")
    if (couponCode != null) {
      inputField.clearFocus()
    }

    // When showDisclaimer is true, the field and button are hidden and only the subtitle shows;
    // false gives the reverse.
    inputField.visibility = if (showDisclaimer) View.GONE else View.VISIBLE
    applyButton.visibility = if (showDisclaimer) View.GONE else View.VISIBLE
    disclaimer.visibility = if (showDisclaimer) View.VISIBLE else View.GONE
  }

  fun setListener(promoCodeApplyCallback: (String) -> Unit) {
    callback = promoCodeApplyCallback
  }
}
