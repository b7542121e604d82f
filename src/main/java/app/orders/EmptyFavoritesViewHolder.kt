/*
 * Fills the empty-favorites row of a list with call-to-action buttons that depend on whether the
 * user is signed in. The holder is set up entirely in its constructor, so the Factory's create
 * must supply the login state and the sign-in and sign-up callbacks up front. Each button runs its
 * action first and then logs a CTA click event.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import app.databinding2.RowNoAlleVexBinding
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import com.seltatix.toolkit.views.EmptyStateView

class EmptyFavoritesViewHolder(
    binding: RowNoAlleVexBinding,
    loggedIn: Boolean,
    signInClick: Runnable,
    signUpClick: Runnable
) : RecyclerView.ViewHolder(binding.root) {
    init {
        val context = binding.root.context
        // Signed-in users get a single button that starts an order, and the secondary button is
        // cleared with null.
        if (loggedIn) {
            binding.emptyState.setDescription(context.getString(R.string.no_favorites_description_logged_user))
            binding.emptyState.setPrimaryCta(EmptyStateView.CtaData(context.getString(R.string.no_favorites_cta_text)) {
                onStartOrderClicked(binding.root)
            })
            binding.emptyState.setSecondaryCta(null)
        } else {
            // Signed-out users get sign-up as the primary button and sign-in as the secondary
            // button.
            binding.emptyState.setDescription(context.getString(R.string.no_favorites_description_not_logged_user))
            binding.emptyState.setPrimaryCta(EmptyStateView.CtaData(context.getString(R.string.no_favorites_secondary_cta_text_not_logged_user)) {
                onSignUpClicked(signUpClick)
            })
            binding.emptyState.setSecondaryCta(EmptyStateView.CtaData(context.getString(R.string.no_favorites_cta_text_not_logged_user)) {
                onSignInClicked(signInClick)
            })
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            loggedIn: Boolean,
            signInClick: Runnable,
            signUpClick: Runnable
        ): EmptyFavoritesViewHolder {
            return EmptyFavoritesViewHolder(
                RowNoAlleVexBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), loggedIn, signInClick, signUpClick
            )
        }

        private fun onSignUpClicked(signUpClick: Runnable) {
            // The caller's callback runs before the analytics event is logged, so an exception
            // thrown in it skips the log.
            signUpClick.run()
            AnalyticsEvents.logCtaClick(AnalyticsEvent.SIGN_UP)
        }

        private fun onSignInClicked(signInClick: Runnable) {
            signInClick.run()
            AnalyticsEvents.logCtaClick(AnalyticsEvent.LOGIN)
        }

        private fun onStartOrderClicked(view: View) {
            // findNavController throws IllegalStateException if no NavController is found among
            // the row view's ancestors.
            Navigation.findNavController(view).navigate(GlobalNavDirections.navActionGlobalStartOrder())
            AnalyticsEvents.logCtaClick(AnalyticsEvent.DASHBOARD_START_ORDER)
        }
    }
}
