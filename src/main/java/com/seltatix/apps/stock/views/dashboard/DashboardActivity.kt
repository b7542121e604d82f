/*
 * Hosts the main screen: it inflates a view binding, ties a NavController to the bottom bar, and
 * wires the side drawer, toolbar cart badge and hamburger badge to activity-scoped view models.
 * Fragments set the chrome for their screen through updateState, which also recomputes the cart
 * badge from BasketManager. Deep links that arrive in onNewIntent go to the NavController, but
 * only after a cancel-order confirmation when a basket exists. The CancelOrderPresenter holds the
 * CancelOrderPrompt only between onStart and onStop, and it handles back presses before the
 * default does. A maintenance notice from MaintenanceViewModel replaces this activity with
 * ForcedUpdateActivity.
 */
package com.seltatix.apps.stock.views.dashboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity
import com.seltatix.apps.stock.widgets.AppDrawerMenuView
import account.Outcome
import app.location.UserProfile
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.data.BasketManager
import app.order.cancel.CancelOrderPrompt
import app.order.cancel.CancelOrderView
import app.order.cancel.CancelOrderPresenter
import app.carousel.Resettable
import app.dashboard2.DashboardConfig
import app.dashboard2.DashboardView
import app.databinding2.ActivityDashboardBinding
import dialogs.DialogFragmentHelper
import ui.common.setVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import messages.MessageDisplay
import helpers.SocialLinks
import app.dashboard3.DashboardViewModel
import app.dashboard3.DrawerMenuItem
import app.dashboard3.OrderViewModel
import app.dashboard3.TimeSelectionError
import kotlinx.coroutines.launch
import app.dialogs2.LoadingDialog
import logging.Logger
import app.navigation.MaintenanceViewModel
import app.di.GlobalNavDirections
import app.checkout.payment.OrderAddViewModel
import app.auth2.AppScreen
import app.checkout.order.BasketUtils
import app.checkout.order.productsWithoutSilverwareOrZallaDor
import app.checkout.order.UrlLauncher.openAccessibility
import app.checkout.order.UrlLauncher.openContactUs
import app.checkout.order.UrlLauncher.openGiftCards
import app.checkout.order.UrlLauncher.openInstagram
import app.checkout.order.UrlLauncher.openNutritionInformation
import app.checkout.order.UrlLauncher.openPrivacyPolicy
import app.checkout.order.UrlLauncher.openTermsConditions
import app.checkout.order.UrlLauncher.openVipClub

/**
 * Hosts the navigation graph, bottom bar, toolbar and side drawer, and applies per-screen chrome
 * through updateState.
 */
class DashboardActivity: DashboardActivityBase(), DashboardView {

  /**
   * Assigned first in onCreate, and every view access goes through it, so code that touches views
   * cannot run before onCreate without a lateinit access exception.
   */
  private lateinit var binding: ActivityDashboardBinding
  lateinit var navController: NavController
  /**
   * Read by openMenu and showLogOutDialog, so it must be assigned before the drawer can be opened
   * or the log-out dialog shown.
   */
  lateinit var mParticleAnalytics: MParticleEventLogger
  /**
   * Created with the activity, while its view, orderHostView, can only be built in onCreate after
   * navController exists.
   */
  private val cancelOrderPresenter = CancelOrderPresenter()
  private lateinit var orderHostView: CancelOrderView

  /**
   * The delegates are scoped to this activity. orderViewModel supplies the basket count and
   * hasBasket, userViewModel the user and wallet state, and menuViewModel the loading flag and
   * events.
   */
  private val orderViewModel by viewModels<OrderAddViewModel>()
  private val userViewModel by viewModels<DashboardViewModel>()
  private val menuViewModel by viewModels<OrderViewModel>()
  private val maintenanceViewModel by viewModels<MaintenanceViewModel>()

  /**
   * Each DrawerMenuItem maps to one of four outcomes: a global nav action, a URL or social
   * launcher, an auth activity, or the sign-out dialog. The drawer is closed and the item's name
   * is logged before any branch runs. SpecialOffers and SpecialOffersGuest lead to the same wallet
   * destination.
   */
  private inner class DrawerMenuListener: AppDrawerMenuView.AppDrawerMenuListener {
    override fun onMenuItemSelected(navigationBarItem: DrawerMenuItem) {
      Logger.logger.log("DrawerItemClickListener::onMenuItemClick - $navigationBarItem")
      closeDrawer()
      AnalyticsEvents.logHeaderNavigationClick(navigationBarItem.name)
      when (navigationBarItem) {
        DrawerMenuItem.EditProfile -> navController.navigate(GlobalNavDirections.navActionGlobalUserProfile())
        DrawerMenuItem.ManagePayments -> navController.navigate(GlobalNavDirections.navActionGlobalManagePaymentMethods())
        DrawerMenuItem.ManageAddresses -> navController.navigate(GlobalNavDirections.navActionGlobalManageAddress())
        DrawerMenuItem.SpecialOffers -> navController.navigate(GlobalNavDirections.navActionGlobalOpenWallet())
        DrawerMenuItem.SpecialOffersGuest -> navController.navigate(GlobalNavDirections.navActionGlobalOpenWallet())
        DrawerMenuItem.GiftCard -> openGiftCards(this@DashboardActivity)
        DrawerMenuItem.NutritionalInfo -> openNutritionInformation(this@DashboardActivity)
        DrawerMenuItem.ContactUs -> openContactUs(this@DashboardActivity)
        DrawerMenuItem.VipClub -> openVipClub(this@DashboardActivity)
        DrawerMenuItem.CloseMenu -> closeDrawer()
        DrawerMenuItem.Settings -> navController.navigate(GlobalNavDirections.navActionGlobalSettings())
        DrawerMenuItem.Facebook -> openFacebookPage()
        DrawerMenuItem.Twitter -> openTwitterPage()
        DrawerMenuItem.Instagram -> openInstagram(this@DashboardActivity)
        DrawerMenuItem.LogIn -> {
          closeDrawer()
          AppLogInActivity.start(this@DashboardActivity, AppScreen.DASHBOARD)
        }
        DrawerMenuItem.SignUp -> {
          closeDrawer()
          AppSignUpActivity.start(this@DashboardActivity, AppScreen.DASHBOARD)
        }
        DrawerMenuItem.SignOut -> showLogOutDialog()
        DrawerMenuItem.Accessibility -> openAccessibility(this@DashboardActivity)
        DrawerMenuItem.PrivacyPolicy -> openPrivacyPolicy(this@DashboardActivity)
        DrawerMenuItem.TermsOfUse -> openTermsConditions(this@DashboardActivity)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDashboardBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The host is found by view id, so setContentView must come first. setupNavigation and
    // CancelOrderPrompt both depend on this controller.
    navController = Navigation.findNavController(this, R.id.fragmentNavigationHost)

    setupNavigation()

    // setupDrawer seeds the drawer with whatever user value already exists. The observer below
    // then pushes each later user state.
    setupDrawer()
    userViewModel.getUserState().observe(this) { updateDrawerUser(it!!) }

    // A true flag shows the shared LoadingDialog with an empty message, and false dismisses
    // whichever one is current.
    menuViewModel.loadingLive.observe(this) { isLoading ->
      if (isLoading) LoadingDialog.showFor(this, "")
      else LoadingDialog.dismissCurrent()
    }

    // An event whose data is a TimeSelectionError opens a cancelable error dialog, but only when
    // the error has a message, and it is always logged as an error. Events carrying any other data
    // are only logged.
    menuViewModel.eventsLive.observe(this) { event ->
      val info = event.data as? TimeSelectionError
      if (info != null) {
        val message = info.error.message
        if (message != null) {
          run {
            val title = resources.getString(R.string.generic_error)
            val negative = resources.getString(R.string.generic_okay)
            DialogFragmentHelper.dialogManager.show(
              supportFragmentManager,
              DialogFragmentHelper.DialogConfig(
                header = title,
                message = message,
                negativeText = negative,
                cancelable = true
              ),
              DialogFragmentHelper.DialogOptions(
                runOnCancel = { it.dismiss() }
              )
            )
          }
        }
        Logger.logger.logError(info.error, "OrderStarter error = $info")
      }
      else {
        Logger.logger.log("OrderStarter event = ${event.data}")
      }
    }

    // The badge is only touched while the cart button is visible, so counts that arrive while it
    // is hidden are dropped. updateCartBadge recounts the basket when a screen turns the icon back
    // on. For example, a count of 3 shows the badge with "3", and 0 hides it.
    orderViewModel.basketCountLiveData.observe(this) { count ->
      if (binding.toolbarContainer.cartActionButton.visibility == View.VISIBLE) {
        binding.toolbarContainer.cartProductsBadge.setVisible((count ?: 0) > 0)
        binding.toolbarContainer.cartProductsBadge.text = count.toString()
      }
    }

    // repeatOnLifecycle cancels the wallet collection on stop and restarts it on start, so the
    // hamburger badge only follows wallet state while the activity is visible.
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          userViewModel.getWalletState().collect { updateHamburgerBadge(it) }
        }
      }
    }

    // Built here because it needs the NavController, and it is handed to the presenter in each
    // onStart.
    orderHostView = CancelOrderPrompt(this, navController, cancelOrderPresenter)

    // Any emitted maintenance info finishes this activity and opens the maintenance screen
    // instead.
    maintenanceViewModel.fetch()
    maintenanceViewModel.maintenanceInfo.observe(this) { info ->
      startActivity(ForcedUpdateActivity.createMaintenanceIntent(this, info!!))
      finish()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Intents that are not app deep links are ignored here. With a basket, the lambda passed to
    // showCancelConfirmation clears the basket, pops back to home while keeping home, and then
    // handles the link. The linked screen therefore lands on top of home rather than on the old
    // order screens.
    if (DashboardDeepLinks.isAppDeepLink(intent)) {
      if (orderViewModel.hasBasket) {
        Logger.logger.log("onNewIntent() deeplink handled after order cancelation")
        orderHostView.showCancelConfirmation {
          BasketManager.getInstance().clearBasket()
          navController.popBackStack(R.id.nav_dashboard_home, false)
          navController.handleDeepLink(intent)
          Logger.logger.log("onNewIntent() deeplink handled after order cancelation")
        }
      }
      else {
        Logger.logger.log("onNewIntent() deeplink handled")
        navController.handleDeepLink(intent)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Warn about a missing connection
    if (!BasketUtils.isNetworkConnected(this))
      Snackbar.make(binding.snackbarContainer, getString(R.string.noInternetConnection), Snackbar.LENGTH_LONG).show()
  }

  override fun onStart() {
    super.onStart()
    // Tracking is paired with onStop, so the presenter only holds orderHostView while the activity
    // is started.
    cancelOrderPresenter.startTracking(orderHostView)
  }

  override fun onStop() {
    super.onStop()
    cancelOrderPresenter.stopTracking()
  }

  override fun onBackPressed() {
    // The presenter gets the back press first. A true result consumes it, and otherwise the
    // default back handling runs.
    if (cancelOrderPresenter.handleBackPress()) return
    super.onBackPressed()
  }

  private fun setupNavigation() {
    // Destinations without their own bottom-bar item are mapped through navigationTargets to the
    // tab that owns them, so that tab stays checked. An id with no menu item gives null from
    // findItem and leaves the selection unchanged. Every destination change, including ones
    // outside the footer, is logged as a footer click with its label.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      val navigationTarget = DashboardDeepLinks.navigationTargets[destination.id]
      val destinationId = navigationTarget ?: destination.id
      val dashboardNavItem = binding.bottomNavigationBar.menu.findItem(destinationId)
      dashboardNavItem?.isChecked = true

      val label = destination.label.toString()
      AnalyticsEvents.logFooterNavClick(label)
    }

    NavigationUI.setupWithNavController(binding.bottomNavigationBar, navController)
  }

  private fun setupDrawer() {
    setDrawerNavigation()
    // Sets the drawer to the full screen width in pixels.
    binding.drawerMenuView.layoutParams.width = resources.displayMetrics.widthPixels
    binding.drawerMenuView.menuListener = DrawerMenuListener()

    userViewModel.getUserState().value?.let { user ->
      binding.drawerMenuView.setUser(user)
    }
  }

  /**
   * Restores the hamburger icon and its open-drawer click, replacing whatever back or close
   * listener updateState set earlier.
   */
  private fun setDrawerNavigation() {
    binding.toolbarContainer.toolbar.run {
      setNavigationIcon(R.drawable.ic_hamburger)
      setNavigationOnClickListener {
        openMenu()
        AnalyticsEvents.logHeaderNavigationShow()
      }
    }
  }

  /**
   * Confirming closes the drawer, cancels all notifications, signs out the session, logs the
   * analytics identity out to an empty user, and reloads preferences. The two screen-view logs at
   * the end fire when the dialog is shown, not when it is confirmed.
   */
  private fun showLogOutDialog() {
    MessageDisplay.show(
      this,
      getString(R.string.log_out_confirmation_dialog_text),
      getString(R.string.log_out_confirmation_dialog_title_text),
      getString(R.string.log_out_confirmation_dialog_confirmation_button_text),
      { _, _ ->
        closeDrawer()
        NotificationManagerCompat.from(this).cancelAll()
        DrabeLioApplication.sessionComponent.userSession.signOut()
        // If MParticle.getInstance() returns null, the identity logout is skipped.
        MParticle.getInstance()?.Identity()?.logout(IdentityApiRequest.withEmptyUser().build())
        userViewModel.reloadPreferences()
        Logger.logger.log("clearrrrrr viewed offers")
      },
      getString(R.string.log_out_confirmation_dialog_cancel_button_text),
      { dialogInterface: DialogInterface, _ -> dialogInterface.dismiss() },
      true
    )
    mParticleAnalytics.logScreen("Hamburger Nav", "Log Out")
    AnalyticsEvents.logScreenView("Hamburger Nav", "Log Out")
  }

  /**
   * The screen being shown passes its chrome here. Every NavigationIconType branch hides the
   * hamburger badge, so each screen change clears it until the wallet flow emits again.
   */
  override fun updateState(dashboardConfig: DashboardConfig) {
    Logger.logger.log("updateState($dashboardConfig) " + navController.currentDestination)

    when (dashboardConfig.titleType) {
      DashboardConfig.TitleType.LOGO -> setBackButtonVisible(true)
      DashboardConfig.TitleType.TEXT -> {
        setBackButtonVisible(false)
        title = dashboardConfig.title
      }
    }

    when (dashboardConfig.navigationIconType) {
      DashboardConfig.NavigationIconType.DRAWER -> {
        setDrawerNavigation()
        updateHamburgerBadge(false)
      }
      DashboardConfig.NavigationIconType.BACK -> {
        setBackNavigation()
        updateHamburgerBadge(false)
      }
      DashboardConfig.NavigationIconType.CLOSE -> {
        setCloseNavigation()
        updateHamburgerBadge(false)
      }
    }

    binding.bottomNavigationBar.visibility = if (dashboardConfig.hasBottomBar) View.VISIBLE else View.GONE

    // The toolbar and the status-bar spacer are never visible together. When the toolbar is
    // hidden, the spacer, sized to the top inset in onWindowInsetsChanged, keeps content below the
    // status bar.
    binding.toolbarContainer.contentRoot.setVisible(dashboardConfig.hasToolbar)
    binding.statusBarSpace.setVisible(!dashboardConfig.hasToolbar)

    binding.toolbarContainer.cartActionButton.setVisible(dashboardConfig.hasCartIcon)
    binding.toolbarContainer.cartProductsBadge.setVisible(dashboardConfig.hasCartIcon)
    // The badge is first made visible along with the icon, then updateCartBadge hides it again if
    // the basket count is 0.
    if (dashboardConfig.hasCartIcon) updateCartBadge()
  }

  private fun updateCartBadge() {
    val binder = binding.toolbarContainer
    if (binder.cartActionButton.visibility == View.VISIBLE) {
      // Sums the quantities of the products in productsWithoutSilverwareOrZallaDor. For example,
      // quantities 2 and 1 give "3", and a null basket gives 0, which hides the badge.
      val numberOfItems = BasketManager.getInstance().basket?.productsWithoutSilverwareOrZallaDor?.map { it.quantity }?.sum() ?: 0
      binder.cartProductsBadge.setVisible(numberOfItems > 0)
      binder.cartProductsBadge.text = numberOfItems.toString()
      // The click listener is only attached when the cart button is visible.
      binder.cartActionButton.setOnClickListener { openBasket() }
    }
  }

  private fun updateDrawerUser(user: Outcome<UserProfile>) {
    binding.drawerMenuView.setUser(user)
  }

  private fun closeDrawer() {
    binding.drawerLayout.closeDrawer(Gravity.START)
  }

  private fun openBasket() {
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavigationHost)
    // If the first child fragment of the nav host is Resettable, the cart button calls its
    // release() and does not navigate. Otherwise it navigates with the global basket action.
    val currentHostFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
    if (currentHostFragment is Resettable) {
      currentHostFragment.release()
    }
    else {
      navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
    }
  }

  private fun openFacebookPage() {
    SocialLinks.openFacebook(
      this,
      resources.getString(R.string.facebookPageId),
      resources.getString(R.string.facebookPageUrl),
    )
  }

  private fun openTwitterPage() {
    SocialLinks.openTwitter(
      this,
      getString(R.string.twitterPageId)
    )
  }

  private fun openMenu() {
    binding.drawerLayout.openDrawer(Gravity.START)
    mParticleAnalytics.logScreen("Hamburger Nav", "Menu")
    AnalyticsEvents.logScreenView("Hamburger Nav", "Menu")
  }

  private fun updateHamburgerBadge(isVisible: Boolean) {
    binding.toolbarContainer.hamburgerBadge.setVisible(isVisible)
    binding.drawerMenuView.setNewOffersVisible(isVisible)
  }

  /**
   * The status-bar spacer takes the top inset as its height, and the drawer receives the same
   * insets for its own layout.
   */
  override fun onWindowInsetsChanged(viewInsets: Insets) {
    super.onWindowInsetsChanged(viewInsets)
    (binding.statusBarSpace.layoutParams as ViewGroup.MarginLayoutParams).apply {
      height = viewInsets.top
      binding.statusBarSpace.layoutParams = this
    }
    binding.drawerMenuView.setWindowInsets(viewInsets)
  }

  companion object {
    /**
     * Builds an explicit intent for this activity with no extras or flags.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, DashboardActivity::class.java)
    }
  }
}
