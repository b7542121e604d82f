/*
 * A ConstraintLayout that inflates its order-total layout into itself and passes an OrderTotalData
 * to the binding's view model for display. The two-argument constructor, used when inflating from
 * XML, delegates with a default style attribute of 0.
 */
package com.seltatix.apps.stock.views.order.total

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.OrderTotalViewBinding
import app.checkout.OrderTotalData

class OrderTotalView : ConstraintLayout {
    private val binding: OrderTotalViewBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = OrderTotalViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(orderTotalData: OrderTotalData) {
        binding.setViewModel(orderTotalData)
    }
}
