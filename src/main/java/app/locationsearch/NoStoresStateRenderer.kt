/*
 * Fills an EmptyStateView for a location-search page that has no stores, choosing the header,
 * description and buttons from the item's page name. The class itself implements a three-argument
 * function type, so an instance can be passed wherever a renderer lambda is expected; invoke
 * simply forwards to showNoStoresState. Buttons appear only on the nearby page and only for
 * signed-out users. Each button opens an auth activity with AppScreen.DASHBOARD and logs a CTA
 * click.
 */
package app.locationsearch

import android.app.Activity
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import app.auth2.AppScreen
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.SearchAction
import com.seltatix.toolkit.views.EmptyStateView
import places.OrderingCallbacks

class NoStoresStateRenderer(private val activity: Activity) :
  (EmptyStateView, SearchAction.NoStoresViewItem, OrderingCallbacks) -> Unit {
  fun showNoStoresState(
    emptyStateView: EmptyStateView,
    noStoresViewItem: SearchAction.NoStoresViewItem,
    locationSearchListener: OrderingCallbacks
  ) {
    val resources = emptyStateView.resources
    // Favorites and recents differ only in their strings, and both call clearCtas so no buttons
    // set earlier on the same view remain.
    when (noStoresViewItem.pageName) {
      PageName.NearbyPage -> {
        emptyStateView.setHeader(resources.getString(R.string.no_store_state_nearby_header))
        emptyStateView.setDescription(resources.getString(R.string.no_store_state_nearby_description))
        // Login state is read on each render, so after signing in the next render of this page
        // clears the buttons.
        if (DrabeLioApplication.isLoggedIn()) {
          emptyStateView.clearCtas()
        } else {
          val signUpCtaText = resources.getString(R.string.no_store_state_nearby_signup_cta)
          // Each CtaData pairs a label with a click lambda; sign-up fills the primary slot and
          // login the secondary one.
          val signUpCta = EmptyStateView.CtaData(signUpCtaText) { launchSignUp() }
          emptyStateView.setPrimaryCta(signUpCta)
          val loginCtaText = resources.getString(R.string.no_store_state_nearby_logic_cta)
          val loginCta = EmptyStateView.CtaData(loginCtaText) { launchLogin() }
          emptyStateView.setSecondaryCta(loginCta)
        }
      }
      PageName.FavoritesPage -> {
        emptyStateView.setHeader(resources.getString(R.string.no_store_state_favorite_header))
        emptyStateView.setDescription(resources.getString(R.string.no_store_state_favorite_description))
        emptyStateView.clearCtas()
      }
      PageName.RecentsPage -> {
        emptyStateView.setHeader(resources.getString(R.string.no_store_state_recent_header))
        emptyStateView.setDescription(resources.getString(R.string.no_store_state_recent_description))
        emptyStateView.clearCtas()
      }
    }
  }

  override fun invoke(
    emptyStateView: EmptyStateView,
    noStoresViewItem: SearchAction.NoStoresViewItem,
    locationSearchListener: OrderingCallbacks
  ) {
    showNoStoresState(emptyStateView, noStoresViewItem, locationSearchListener)
  }

  private fun launchSignUp() {
    // The activity is started first and the analytics event is logged afterwards.
    AppSignUpActivity.start(activity, AppScreen.DASHBOARD)
    AnalyticsEvents.logCtaClick(AnalyticsEvent.SIGN_UP)
  }

  private fun launchLogin() {
    AppLogInActivity.start(activity, AppScreen.DASHBOARD)
    AnalyticsEvents.logCtaClick(AnalyticsEvent.LOGIN)
  }
}
