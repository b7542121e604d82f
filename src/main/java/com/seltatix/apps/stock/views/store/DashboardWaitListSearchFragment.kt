/*
 * Shows a location search limited to stores that have the mobile waitlist or are pickup only, and
 * lets the user join a store's waitlist from the results. Joining checks the store with
 * WaitlistManager behind a loading dialog, then opens the waitlist screen or shows an error. A
 * WaitlistViewModel shared with the activity drives the confirmation banner, error dialogs and
 * loading dialog through LiveData observed in onViewCreated, and it polls status only between
 * onResume and onPause.
 */
package com.seltatix.apps.stock.views.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.checkout.order.BasketUtils
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.libs.waitlist.ui.confirmationbanner.WaitlistConfirmationBanner
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import app.dashboard3.WaitlistFragmentConfig
import app.dashboard3.WaitlistViewModel
import kotlinx.coroutines.launch
import app.hilt.LocationSearchFragment
import messages.MessageDisplay
import places.OrderingCallbacks
import account.Outcome
import app.dialogs2.LoadingDialog
import storeinfo.isPickupOnly
import app.locationsearch.NoStoresStateRenderer
import app.di.GlobalNavDirections
import app.analytics.AnalyticsEvents
import waitlist.WaitlistManager

class DashboardWaitListSearchFragment : LocationSearchFragment() {

    // Returns the lazily built delegate, so the same instance is reused
    override fun getStoreSelector(): OrderingCallbacks {
        return searchDelegate
    }

    /**
     * The context, navigation and activity are passed as lambdas, so they are read when a callback
     * runs rather than when the delegate is built. The join callback uses only the store number
     * and ignores its second argument. The refresh callback forwards both arguments to the search
     * view model. The last callback opens store details only for stores that are not pickup only,
     * so it does nothing for a pickup-only store.
     */
    private fun buildSearchDelegate(): OrderingCallbacks {
        return StoreOrderingCallbacks(
            { requireContext() },
            { findNavController() },
            { requireActivity() },
            { store, _ ->
                joinWaitlist(store.storeNumber)
            },
            { store, z ->
                viewModel.refreshStore(store, z)
            },
            { store: Store ->
                if (!isPickupOnly(store)) {
                    // The store is wrapped in StoreWrapper because a navigation argument must be a
                    // Parcelable.
                    findNavController().navigate(
                        GlobalNavDirections.navActionGlobalStoreDetails()
                            .setStoreWrapper(StoreWrapper.wrap(store))
                    )
                }
            })
    }


    private fun joinWaitlist(storeNumber: String) {
        lifecycleScope.launch {
            LoadingDialog.showFor(requireActivity(), "")
            // The first callback navigates with the same store number. The second and third show
            // the same unsupported-waitlist error. The last dismisses the loading dialog opened
            // just above.
            waitlistRepository.checkWaitlist(storeNumber, {
                navigateToWaitlist(storeNumber)
            }, {
                BasketUtils.showError(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
            }, {
                BasketUtils.showError(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
            }, {
                LoadingDialog.dismissCurrent()
            })
        }
    }

    private val searchDelegate: OrderingCallbacks by lazy { buildSearchDelegate() }
    /**
     * This view model is scoped to the activity, so its state and polling are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val waitlistViewModel: WaitlistViewModel by activityViewModels()
    private val waitlistRepository: WaitlistManager by lazy {
        WaitlistManager(DrabeLioApplication.sessionComponent.waitlistService())
    }


    override fun createPageFactory(): LocationSearchSetup {
        return LocationSearchSetup(SearchSource.Waitlist, true)
    }

    /**
     * Both arguments are ignored, so every page gets the same single-page title.
     */
    override fun getPageTitle(pageName: PageName, multiplePagesVisible: Boolean): String {
        return getString(R.string.store_nearby_locations_single_page_title)
    }

    override fun createEmptyStateCallback(): NoStoresStateRenderer {
        return NoStoresStateRenderer(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(WaitlistFragmentConfig(this))
        // A store is kept if its extras report mobile waitlist or if it is pickup only. For
        // example, a store with no extras that is not pickup only is filtered out.
        viewModel.storeFilter = { it.isWaitlistEnabled || isPickupOnly(it) }
    }

    override fun onPause() {
        super.onPause()
        // Polling stops here and restarts in onResume, so status is polled only while the fragment
        // is resumed.
        waitlistViewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // State is reprocessed before polling restarts. The screen view is then logged to both
        // analytics services.
        waitlistViewModel.reprocessState()
        waitlistViewModel.pollStatus()
        mParticleAnalytics.logScreen("Location", "Waitlist")
        AnalyticsEvents.logScreenView("Location", "Waitlist")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.headerTxt).text = getString(R.string.dashboard_waitlist_header_txt)

        binding.banner.setWaitlistConfirmationBannerListener(object : WaitlistConfirmationBanner.Listener {
            override fun onConfirm(
                waitlistId: String,
                siteId: String,
                storeName: String,
                modalTitle: String,
                modalMessage: String
            ) {
                // Answering yes calls cancelWaitlist with this waitlistId and siteId. Either
                // answer closes the dialog.
                MessageDisplay.show(
                    activity,
                    modalMessage, modalTitle,
                    getString(R.string.yes),
                    { dialog, _ ->
                        waitlistViewModel.cancelWaitlist(waitlistId, siteId)
                        dialog.dismiss()
                    },
                    getString(R.string.no),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    true
                )
            }

            override fun onCancel(
                waitlistId: String,
                siteId: String,
                storeName: String,
                modalTitle: String,
                modalMessage: String
            ) {
                // Answering yes calls checkIn with this waitlistId and siteId. Either answer
                // closes the dialog.
                MessageDisplay.show(
                    activity,
                    modalMessage,
                    modalTitle,
                    getString(R.string.yes),
                    { dialog, _ ->
                        waitlistViewModel.checkIn(waitlistId, siteId)
                        dialog.dismiss()
                    },
                    getString(R.string.no),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    true)
            }
        })

        // Success binds the entry to the banner and shows it, and Cancelled hides it. Any other
        // outcome leaves the banner as it was.
        waitlistViewModel.entryStateLive.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Success -> {
                    binding.banner.bindConfirmation(it.value)
                    binding.banner.visibility = View.VISIBLE
                }

                is Outcome.Cancelled -> {
                    binding.banner.visibility = View.GONE
                }
            }
        }

        // Every emitted message opens its own dialog, once.
        waitlistViewModel.errorMessageLive.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled() ?: return@observe
            MessageDisplay.show(
                activity,
                message,
                getString(R.string.error_title_sorry)
            )
        }


        // The loading dialog follows the view model's flag: true shows it and false dismisses it.
        waitlistViewModel.loadingLive.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                LoadingDialog.showFor(activity, "")
            } else {
                LoadingDialog.dismissCurrent()
            }
        }

    }

    /**
     * The store number is passed on as the waitlist screen's argument.
     */
    private fun navigateToWaitlist(storeRef: String) {
        findNavController().navigate(
            DashboardWaitListDirections.actionNavDashboardWaitListToWaitlist(storeRef)
        )
    }

    private companion object

}
