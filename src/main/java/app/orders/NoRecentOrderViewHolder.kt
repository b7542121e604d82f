/*
 * Builds the RecyclerView row shown to a user who has no recent order. The companion factory
 * inflates the row binding, and the constructor sets the empty-state description and a single
 * start-order button. Tapping the button runs the supplied Runnable and then logs the dashboard
 * start-order CTA event.
 */
package app.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import app.databinding2.RowStartNewOrderBinding
import com.quavalor.texasroadhouse.R
import com.seltatix.toolkit.views.EmptyStateView

class NoRecentOrderViewHolder(private val binding: RowStartNewOrderBinding,
                              startNewOrder: Runnable)
    : RecyclerView.ViewHolder(binding.root) {

    init {

        val resources = binding.root.resources
        binding.emptyStateView.setDescription(resources.getString(R.string.no_recent_order_description_text))
        // Only a primary CTA is set, unlike the guest row, which also sets a secondary one.
        binding.emptyStateView.setPrimaryCta(EmptyStateView.CtaData(resources.getString(R.string.no_recent_order_start_order_cta)) { onStartOrderClick(startNewOrder) })
    }

    private fun onStartOrderClick(startNewOrder: Runnable) {
        startNewOrder.run()
        AnalyticsEvents.logCtaClick(AnalyticsEvent.DASHBOARD_START_ORDER)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup,
                   startNewOrder: Runnable): NoRecentOrderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val noRecentOrderDataBinding = RowStartNewOrderBinding.inflate(inflater, parent, false)
            return NoRecentOrderViewHolder(noRecentOrderDataBinding, startNewOrder)
        }
    }

}
