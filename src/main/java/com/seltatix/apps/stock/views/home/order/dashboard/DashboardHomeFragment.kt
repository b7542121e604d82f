/*
 * Drives the home ordering screen: a promo hero card, a welcome line, a waitlist banner and a
 * two-page tabbed pager of child fragments. Three view models feed it through LiveData observed in
 * onViewCreated. A fragment-scoped one supplies the user profile and promo, and two
 * activity-scoped ones supply waitlist status, errors, loading and notification state. Lifecycle
 * callbacks divide the work: onStart checks notification permission, onResume shows tutorial
 * tooltips and starts status polling, and onPause stops that polling. Pull-to-refresh works only
 * for a loaded profile with the app bar fully expanded, and it re-tracks the visible page and
 * reprocesses waitlist state.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.libs.waitlist.ui.confirmationbanner.WaitlistConfirmationBanner
import app.location.UserProfile
import app.fragment.viewBinding
import app.dashboard.PromoViewModel
import account.Outcome
import app.waitlist.WaitlistConfirmation
import javax.inject.Inject
import productdetail.ProductPagerAdapter
import app.orders.recent.DashboardRecentOrdersFragment
import app.di.GlobalNavDirections
import app.databinding2.HomeOrderBinding
import app.ui.tooltip.SizeClass
import app.ui.tooltip.TooltipConfig
import app.ui.tooltip.TooltipManager
import app.ui.tooltip.TutorialStep
import app.dialogs2.LoadingDialog
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.checkout.order.AppBarStateListener
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import messages.MessageDisplay
import elsator.DynamicPromoData
import elsator.FallbackPromoData
import elsator.PromoData
import app.dashboard3.OrderWaitlistViewModel
import app.allevex.AlleVexFragment
import app.dashboard3.PromoDetailDialogFragment
import app.dashboard3.WaitlistViewModel

class DashboardHomeFragment : DashboardHomeFragmentBase(R.layout.home_order_fragment_layout) {

    private val binding by viewBinding(HomeOrderBinding::bind)

    /**
     * Assigned in setupTabs, which onViewCreated runs before observeViewModels, so updateUserState
     * can call notifyDataSetChanged on it without hitting an uninitialized lateinit.
     */
    lateinit var adapter: ProductPagerAdapter

    /**
     * Scoped to this fragment, so its promo and profile state is rebuilt with the fragment.
     */
    private val orderViewModel: PromoViewModel by viewModels()

    /**
     * Both of these are activity-scoped, so other fragments in the same activity share their
     * waitlist, polling and notification state.
     */
    private val dashboardViewModel: WaitlistViewModel by activityViewModels()
    private val waitlistViewModel: OrderWaitlistViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; the callback forwards the user's grant or denial to
     * applyNotificationResult.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        applyNotificationResult(isGranted)
    }

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches a lifecycle observer so it receives this fragment's lifecycle events from
        // creation onward.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(hasMobilePay = true)
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with pollStatus in onResume, so status polling runs only while the screen is in
        // the foreground.
        dashboardViewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()

        TooltipManager.show(
            binding.orderButton,
            TutorialStep.Welcome,
            TooltipConfig(size = SizeClass.Medium)
        )

        TooltipManager.show(
            binding.retryButton,
            TutorialStep.Waitlist,
            TooltipConfig(size = SizeClass.Medium)
        )

        // Polling starts after the tooltips are queued and resumes on every return to the
        // foreground, not just the first.
        dashboardViewModel.pollStatus()
    }

    override fun onStart() {
        super.onStart()
        checkNotificationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TabLayout
        setupTabs()

        // IViewModel Handler
        observeViewModels()

        // Home Action Handler
        binding.contentLayout.setOnClickListener { v -> handlePromoClick(v) }
        binding.orderButton.setOnClickListener { v -> handleOrderClick(v) }
        binding.retryButton.setOnClickListener { handleJoinWaitlistClick(it) }

        // Swipe refresh
        val appBarState = AppBarStateListener()
        // Lets focus move into the app bar, and the offset listener keeps appBarState current for
        // canSwipeRefresh.
        binding.appBar.setTouchscreenBlocksFocus(false)
        binding.appBar.addOnOffsetChangedListener(appBarState)
        // SwipeRefreshLayout treats a true return as "child can still scroll up" and blocks the
        // gesture, so a pull refreshes only when the app bar is fully expanded.
        binding.refreshLayout.setOnChildScrollUpCallback { parent, child -> canSwipeRefresh(appBarState, parent, child) }
        binding.refreshLayout.setOnRefreshListener { refreshDashboard() }
        val webColor = ContextCompat.getColor(DrabeLioApplication.instance, R.color.colorPrimary)
        binding.refreshLayout.setColorSchemeColors(webColor)

        // Both banner actions ask for confirmation first; the view model is called only from the
        // positive button, while the screen view is logged as soon as the dialog opens, even if
        // the user then picks no.
        binding.waitlistBanner.setWaitlistConfirmationBannerListener(object : WaitlistConfirmationBanner.Listener {
            override fun onConfirm(waitlistId: String, siteId: String, storeName: String, modalTitle: String, modalMessage: String) {
                MessageDisplay.show(
                    activity,
                    modalMessage,
                    modalTitle,
                    getString(R.string.yes),
                    { dialog, _ ->
                        dashboardViewModel.cancelWaitlist(waitlistId, siteId)
                        dialog.dismiss()
                    },
                    getString(R.string.no),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    true
                )

                mParticleAnalytics.logScreen("Waitlist", "Remove")
                AnalyticsEvents.logScreenView("Waitlist", "Remove")
            }

            override fun onCancel(waitlistId: String, siteId: String, storeName: String, modalTitle: String, modalMessage: String) {
                MessageDisplay.show(
                    activity,
                    modalMessage,
                    modalTitle,
                    getString(R.string.yes),
                    { dialog, _ ->
                        dashboardViewModel.checkIn(waitlistId, siteId)
                        dialog.dismiss()
                    },
                    getString(R.string.no),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    true
                )

                mParticleAnalytics.logScreen("Waitlist", "Check In")
                AnalyticsEvents.logScreenView("Waitlist", "Check In")
            }
        })
    }

    private fun checkNotificationPermission() {
        // Guests are skipped entirely, so the notification state is never touched before login.
        if (!DrabeLioApplication.isLoggedIn) return

        val notificationManager =
            NotificationManagerCompat.from(requireActivity())
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        // If notifications are already on, the view model is told so and no prompt is shown.
        if (areNotificationsEnabled) {
            waitlistViewModel.setNotificationsEnabled(true)
            return
        }

        // A runtime prompt is launched only when the view model still allows one, the device runs
        // Android 13 or later where POST_NOTIFICATIONS exists, and the permission is not yet
        // granted.
        if (waitlistViewModel.shouldRequestPermission() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // Mark that we've attempted
            waitlistViewModel.requestPermissionAttempted()
            return
        }

        // Notifications stay disabled without a permission request.
        waitlistViewModel.refreshNotificationState(true)
    }

    /**
     * Receives the launcher's result: true for a grant, false for a denial or a dismissed prompt.
     */
    private fun applyNotificationResult(enable: Boolean) {
        if (enable) {
            waitlistViewModel.enableNotifications()
        } else {
            waitlistViewModel.disableNotifications()
        }
    }

    private fun handlePromoClick(view: View) {
        // A null promo value makes the click a no-op.
        orderViewModel.promos.value?.let { curPromo ->
            try {
                when (curPromo) {
                    is DynamicPromoData -> {
                        // Example: a ctaUri that is non-blank opens it in an external viewer; an
                        // empty ctaUri "" or a null ctaUri shows the detail dialog instead. The
                        // return inside let leaves the whole method, so the trailing dialog call
                        // runs only for a null ctaUri.
                        curPromo.ctaUri?.let { urlString ->
                            if (urlString.isNotBlank()) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                                startActivity(intent)
                                AnalyticsEvents.logCtaClickTitle(curPromo.title, urlString)
                            } else {
                                PromoDetailDialogFragment.show(childFragmentManager, curPromo)
                                AnalyticsEvents.logCtaClickTitle(curPromo.title)
                            }
                            return
                        }
                        PromoDetailDialogFragment.show(childFragmentManager, curPromo)
                        AnalyticsEvents.logCtaClickTitle(curPromo.title)
                    }

                    is FallbackPromoData -> {
                        // For fallback promos, ctaUri is a string resource ID that is resolved
                        // before parsing, and the click is not logged.
                        val uri = Uri.parse(getString(curPromo.ctaUri))
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
            } catch (ignore: ActivityNotFoundException) {
                MessageDisplay.show(activity, getString(R.string.no_browser_error_message))
            }
        }
    }

    private fun handleOrderClick(view: View) {
        findNavController().navigate(GlobalNavDirections.navActionGlobalStartOrder())
        AnalyticsEvents.logCtaClick(AnalyticsEvent.DASHBOARD_ORDER_TO_GO)
    }

    private fun handleJoinWaitlistClick(view: View) {
        findNavController().navigate(GlobalNavDirections.navActionGlobalJoinWaitListOrder())
        AnalyticsEvents.logCtaClick(AnalyticsEvent.DASHBOARD_JOIN_WAITLIST)
    }

    /**
     * parent and child are unused; only the app bar state decides.
     */
    private fun canSwipeRefresh(appBarState: AppBarStateListener, parent: SwipeRefreshLayout, child: View?): Boolean {
        return !appBarState.isExpanded()
    }

    /**
     * Re-tracks the visible page, then asks the waitlist view model to reprocess; the spinner
     * stops in updateLoadingState when loading becomes false.
     */
    private fun refreshDashboard() {
        refreshChildFragment()
        dashboardViewModel.reprocessState()
    }

    private fun refreshChildFragment() {
        // Page order must match the adapter: index 0 is the recent-orders fragment and index 1 is
        // the AlleVex fragment, each found by type among the child fragments. Any other index
        // throws.
        when (val index = binding.viewPager.currentItem) {
            0 -> {
                val fragment =
                    childFragmentManager.fragments.firstOrNull { f -> f is DashboardRecentOrdersFragment } as DashboardRecentOrdersFragment
                fragment.trackScreen()
            }

            1 -> {
                val fragment = childFragmentManager.fragments.firstOrNull { f -> f is AlleVexFragment } as AlleVexFragment
                fragment.trackAlleVex()
            }

            else -> {
                throw IllegalStateException("Unknown fragment index = $index")
            }
        }
    }

    /**
     * Dynamic promos carry literal text and an image URL; fallback promos carry string and
     * drawable resource IDs, which are resolved locally and handed to Glide as a drawable.
     */
    private fun bindPromo(promoData: PromoData) {
        when (promoData) {
            is DynamicPromoData -> {
                binding.statusLabel.text = promoData.title
                binding.titleLabel.text = promoData.subTitle1
                binding.subtitleLabel.text = promoData.subTitle2
                Glide.with(this)
                    .load(promoData.imageUrl)
                    .into(binding.heroImage)
            }

            is FallbackPromoData -> {
                binding.statusLabel.text = getText(promoData.title)
                binding.titleLabel.text = getText(promoData.subTitle1)
                binding.subtitleLabel.text = getText(promoData.subTitle2)
                Glide.with(this)
                    .load(ContextCompat.getDrawable(requireContext(), promoData.promoImage))
                    .into(binding.heroImage)
            }
        }
    }

    private fun observeViewModels() {
        orderViewModel.promoState.observe(viewLifecycleOwner, this::updateUserState)
        orderViewModel.promos.observe(viewLifecycleOwner, this::onPromoChanged)
        dashboardViewModel.entryStateLive.observe(viewLifecycleOwner, this::updateWaitlistState)
        // The error is shown only when getContentIfNotHandled yields content, so a consumed event
        // is not shown again when observers reattach.
        dashboardViewModel.errorMessageLive.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::showErrorMessage) }
        dashboardViewModel.loadingLive.observe(viewLifecycleOwner, this::updateLoadingState)
    }

    /**
     * Success binds the confirmation and shows the banner; Cancelled hides it with GONE, so it
     * takes no layout space.
     */
    private fun updateWaitlistState(result: Outcome<WaitlistConfirmation>) {
        when (result) {
            is Outcome.Success -> {
                val status = result.value
                binding.waitlistBanner.bindConfirmation(status)
                binding.waitlistBanner.setVisibility(View.VISIBLE)
            }

            is Outcome.Cancelled -> {
                binding.waitlistBanner.setVisibility(View.GONE)
            }
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        MessageDisplay.show(activity, errorMessage, getString(R.string.error_title_sorry))
    }

    /**
     * Ending a load both closes the dialog and clears the pull-to-refresh spinner, which
     * refreshDashboard itself never stops.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialog.showFor(activity, "")
        } else {
            LoadingDialog.dismissCurrent()
            binding.refreshLayout.setRefreshing(false)
        }
    }

    /**
     * A loaded profile greets the user by first name and enables pull-to-refresh. A cancelled
     * outcome shows the guest greeting, hides and clears the name label and disables
     * pull-to-refresh. The pager adapter is refreshed in both cases.
     */
    private fun updateUserState(result: Outcome<UserProfile>) {
        when (result) {
            is Outcome.Success -> {
                val profile = result.value
                binding.messageLabel.text = getString(R.string.dashboard_welcome_back)
                binding.emptyLabel.visibility = View.VISIBLE
                binding.emptyLabel.text = getString(R.string.dashboard_username_format, profile.firstName)
                binding.refreshLayout.isEnabled = true
            }

            is Outcome.Cancelled -> {
                binding.messageLabel.text = getString(R.string.dashboard_welcome_guest)
                binding.emptyLabel.visibility = View.GONE
                binding.emptyLabel.text = ""
                binding.refreshLayout.isEnabled = false
            }
        }

        adapter.notifyDataSetChanged()
    }

    private fun onPromoChanged(promoData: PromoData?) {
        bindPromo(promoData!!)
    }

    /**
     * The tab titles depend only on their position in this array, so their order must follow the
     * adapter's page order.
     */
    private fun setupTabs() {
        val categories = arrayOf(
            requireContext().getString(R.string.orderRecentHeader),
            requireContext().getString(R.string.orderFavoriteHeader)
        )

        adapter = ProductPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.setAdapter(adapter)
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, i: Int ->
            configureTab(
                categories,
                tab,
                i
            )
        }.attach()
    }

    private fun configureTab(categories: Array<String>, tab: TabLayout.Tab, position: Int) {
        // getOrNull gives an empty title to any page past the two known categories instead of
        // throwing.
        tab.setText(categories.getOrNull(position) ?: "")
    }

    companion object

}
