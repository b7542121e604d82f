/*
 * Runs the join-waitlist form for the store in args.storeRef. onCreate sets up the toolbar, asks
 * the view model for the store and its waitlist settings, and reloads the settings when the
 * confirm screen reports an expired quote. onViewCreated fills in the guest from the view model's
 * user, wires the party-size picker and observes settings, the selected quote, loading and one-off
 * events. join reads the quote and settings the view model last held and builds SubmitData from
 * the inputs. If the view model accepts it, join submits and moves on to the next screen with a
 * ConfirmTimeData.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsEvents
import app.analytics.DurationFormatter
import app.analytics.MParticleEventLogger
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dialogs2.LoadingDialog
import app.fragment.viewBinding
import app.waitlist2.JoinWaitlistFragmentArgs
import app.waitlist2.SubmitData
import app.waitlist2.UiWaitingTime
import com.quavalor.texasroadhouse.R
import com.seltatix.libs.waitlist.ui.databinding.FragmentJoinWaitlistBinding
import dialogs.DialogUtils
import javax.inject.Inject

/**
 * The waitlist form of one store: party size with its current quote, the guest's name and contact,
 * seating needs. A valid form goes on to the confirm-time screen with the quote shown here.
 */
class JoinWaitlistFragment : HiltJoinWaitlistFragment(R.layout.fragment_join_waitlist) {

    private val binding by viewBinding(FragmentJoinWaitlistBinding::bind)
    private val args: JoinWaitlistFragmentArgs by navArgs()
    private val viewModel: WaitlistJoinViewModel by viewModels()

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.waitlist_join_title),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasBottomBar = false
                )
            )
        )
        // The confirm screen sends the user back here when the quote it showed has expired.
        parentFragmentManager.setFragmentResultListener("CONFIRM_TIME_RESULT", this) { _, result ->
            if (result.getBoolean("WAIT_TIME_EXPIRED")) viewModel.loadSettings()
        }
        // Loaded in onCreate, not onViewCreated, so a view rebuilt on return from the back stack
        // does not trigger another load.
        viewModel.loadStore(args.storeRef)
        viewModel.loadSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Contact fields are filled in only when the view model has a user; otherwise they start
        // empty.
        viewModel.user?.let { user ->
            binding.firstNameInput.setText(user.firstName)
            binding.lastNameInput.setText(user.lastName)
            binding.emailInput.setText(user.emailAddress)
            binding.phoneInput.setText(user.contactNumber)
        }
        binding.partySizeView.setOnPartySizeSelectedListener { viewModel.selectPartySize(it) }

        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            binding.partySizeView.maxPartySize = settings.waitingTimes.maxOfOrNull { it.partySize } ?: 0
            binding.highChairCheck.visibility = if (settings.supportsHighChair) View.VISIBLE else View.GONE
            binding.wheelChairCheck.visibility = if (settings.supportsWheelChair) View.VISIBLE else View.GONE
        }
        // A null quote clears the wait-time text.
        viewModel.selectedQuote.observe(viewLifecycleOwner) { quote ->
            binding.waitTimeText.text =
                quote?.let { DurationFormatter.formatDuration(it.minTime, it.maxTime, requireContext()) } ?: ""
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) LoadingDialog.showFor(requireActivity(), "") else LoadingDialog.dismissCurrent()
        }
        // getContentIfNotHandled gives each event out once, so a value delivered again to a new
        // view does not show the same error twice.
        viewModel.events.observe(viewLifecycleOwner) { resource ->
            when (val event = resource.getContentIfNotHandled()) {
                is WaitlistEvent.FieldErrorEvent -> showFieldError(event.errorField)
                is WaitlistEvent.ErrorEvent -> DialogUtils.showDialog(
                    activity = requireActivity(),
                    message = event.throwable.message ?: getString(R.string.waitlist_default_error_message),
                    title = getString(R.string.waitlist_error_title),
                    positiveText = getString(R.string.waitlist_ok)
                )
                else -> {}
            }
        }
        binding.joinButton.setOnClickListener { join() }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so each return to the form counts as another screen view.
        mParticleAnalytics.logScreen("Waitlist", "Join")
        AnalyticsEvents.logScreenView("Waitlist", "Join")
    }

    private fun join() {
        val quote: UiWaitingTime? = viewModel.selectedQuote.value
        val settings = viewModel.settings.value
        // join needs both a chosen quote and loaded settings; if either is missing it shows the
        // pick-party-size message and submits nothing.
        if (quote == null || settings == null) {
            showError(getString(R.string.waitlist_pick_party_size))
            return
        }
        val submitData = SubmitData(
            partySize = quote.partySize,
            firstName = binding.firstNameInput.text.toString().trim(),
            lastName = binding.lastNameInput.text.toString().trim(),
            email = binding.emailInput.text.toString().trim(),
            phoneNumber = binding.phoneInput.text.toString().filter { it.isDigit() },
            includeHighChair = binding.highChairCheck.isChecked,
            includeWheelChair = binding.wheelChairCheck.isChecked
        )
        val enrollVIP = binding.vipCheck.isChecked
        // On a false result nothing is submitted and no navigation happens; the error text is
        // hidden only once the form passes.
        if (!viewModel.validateSubmission(submitData, enrollVIP)) return
        binding.errorText.visibility = View.GONE
        viewModel.submitWaitlist(submitData, enrollVIP)
        AnalyticsEvents.logWaitlistStart()
        // A missing store phone or zip goes on as an empty string; party size and times come from
        // the quote read at the start of join, not from a fresh read.
        val confirmTimeData = ConfirmTimeData(
            submitData, quote, args.storeRef, settings.storePhone ?: "", settings.storeZip ?: ""
        )
        findNavController().navigate(JoinWaitlistDirections.actionJoinWaitlistToWaitlistSuccess(confirmTimeData))
    }

    /** The view model names the failing field by a WaitlistState, as its checks post them. */
    private fun showFieldError(field: WaitlistState) {
        showError(
            getString(
                when (field) {
                    WaitlistState.Loading -> R.string.waitlist_invalid_first_name
                    WaitlistState.Success -> R.string.waitlist_invalid_last_name
                    WaitlistState.Idle -> R.string.waitlist_invalid_email
                    WaitlistState.Failure -> R.string.waitlist_invalid_phone
                }
            )
        )
    }

    private fun showError(message: String) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
    }
}
