/*
 * Builds the RecyclerView row shown to a guest who has no recent order. The companion factory
 * inflates the row binding, and the constructor fills its empty-state view with a description, a
 * sign-up primary button and a log-in secondary button. Each button runs the caller's Runnable
 * first and then logs a CTA-click analytics event.
 */
package app.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import app.databinding2.NoOrderRowBinding
import com.quavalor.texasroadhouse.R
import com.seltatix.toolkit.views.EmptyStateView

class NoRecentOrderGuestViewHolder(private val binding: NoOrderRowBinding,
                                   signInClick: Runnable,
                                   signUpClick: Runnable)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * All setup happens once, at construction. The class has no bind method, so the text and
     * callbacks stay fixed for the life of this holder.
     */
    init {

        val resources = binding.root.resources
        binding.emptyStateView.setDescription(resources.getString(R.string.no_recent_order_not_logged_user_description_text))
        binding.emptyStateView.setPrimaryCta(EmptyStateView.CtaData(resources.getString(R.string.no_recent_order_not_logged_user_signup_cta)) { onSignUpClick(signUpClick) })
        binding.emptyStateView.setSecondaryCta(EmptyStateView.CtaData(resources.getString(R.string.no_recent_order_not_logged_user_login_cta)) { onSignInClick(signInClick) })
    }

    private fun onSignUpClick(signUpClick: Runnable) {
        signUpClick.run()
        AnalyticsEvents.logCtaClick(AnalyticsEvent.SIGN_UP)
    }

    private fun onSignInClick(signInClick: Runnable) {
        signInClick.run()
        AnalyticsEvents.logCtaClick(AnalyticsEvent.LOGIN)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup,
                   signInClick: Runnable,
                   signUpClick: Runnable
        ): NoRecentOrderGuestViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row itself. The parent is
            // passed only so the root's layout params resolve against it.
            val noRecentOrderGuestDataBinding = NoOrderRowBinding.inflate(inflater, parent, false)
            return NoRecentOrderGuestViewHolder(noRecentOrderGuestDataBinding, signInClick, signUpClick)
        }
    }

}
