/*
 * Shows the confirmation screen for the waitlist entry passed in as a navigation argument.
 * onCreate looks up the entry's store in the cache and registers a dashboard observer for the
 * title, a close icon and no bottom bar. onViewCreated fills the texts from the argument. onResume
 * logs a screen view to two analytics loggers. The confirm button goes back to the previous
 * destination.
 */
package com.seltatix.libs.waitlist.ui

import app.analytics.AnalyticsEvents
import app.analytics.DurationFormatter
import app.analytics.MParticleEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.libs.waitlist.ui.databinding.FragmentWaitlistConfirmationBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import javax.inject.Inject
import app.model.common.DataSourceMode
import app.location.query.StoreQuery
import app.waitlist2.WaitlistSuccessFragmentArgs
import repository.StoreRepository
import app.fragment.viewBinding

@AndroidEntryPoint
class WaitlistSuccessFragment : HiltWaitlistSuccessFragment(R.layout.fragment_waitlist_confirmation) {
    /**
     * Despite its name this is the navigation arguments, and navArgs throws IllegalStateException
     * if the fragment has no arguments.
     */
    private val viewModel by navArgs<WaitlistSuccessFragmentArgs>()
    private val binding by viewBinding(FragmentWaitlistConfirmationBinding::bind)

    @Inject
    lateinit var tracker: WaitlistState
    /**
     * Stays null when the cache holds no store matching the entry's storeRef.
     */
    private var store: Store? = null

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    @Inject
    lateinit var storeRepository: StoreRepository

    private fun populateViews() {
        val result = viewModel.result
        // The formatted min to max waiting range is shown in phoneText.
        val waitingTimeText = DurationFormatter.formatDurationAbbrev(result.minWaitingTime, result.maxWaitingTime, requireContext())
        binding.phoneText.text = waitingTimeText
        binding.titleText.text =
            getString(R.string.confirmationNumberLabel, result.confirmationNumber)
        binding.guestsText.text = getString(
            R.string.partySizeLabel,
            result.partySize.toString()
        )
        // dateText appears only when a high chair was requested and timeText only when a
        // wheelchair was requested. GONE also removes each one from the layout.
        binding.dateText.visibility = if (result.includeHighChair) View.VISIBLE else View.GONE
        binding.timeText.visibility = if (result.includeWheelChair) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = viewModel.result
        // Reads only cached data, and firstOrNull picks the first match or null.
        store = storeRepository.findStores(StoreQuery(result.storeRef), DataSourceMode.CACHE)
            .firstOrNull()
        val config = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.waitlistTitle),
            navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
            hasBottomBar = false,
        )
        // The observer follows this fragment's lifecycle, so the dashboard setup is applied as the
        // fragment moves through its states.
        lifecycle.addObserver(FragmentDashboardObserver(this, config))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the same layout passed to the superclass constructor. attachToRoot is false
        // because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_waitlist_confirmation, container, false)
    }

    override fun onResume() {
        super.onResume()
        val screen = "Waitlist"
        val page = "Confirmation"
        // Runs on every resume, so coming back from the background logs the screen again in both
        // loggers.
        mParticleAnalytics.logScreen(screen, page)
        AnalyticsEvents.logScreenView(screen, page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        binding.confirmButton.setOnClickListener { findNavController().navigateUp() }
    }

    companion object
}
