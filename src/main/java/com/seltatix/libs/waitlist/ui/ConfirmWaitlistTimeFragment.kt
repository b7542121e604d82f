/*
 * Lets the user confirm a quoted wait-time range before joining a waitlist, using the confirm-time
 * data passed in nav args. On view creation it shows the range, wires the checkout button to the
 * view model's submission, and observes three view-model LiveData streams. Loading drives a shared
 * progress dialog, a result leads to the success screen, and error events open dialogs. A
 * wait-time change sends an expired flag back to the previous screen, while a general error offers
 * a link that dials the store.
 */
package com.seltatix.libs.waitlist.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import databinding.FragmentConfirmWaitlistTimeBinding
import dialogs.DialogUtils
import app.analytics.DurationFormatter
import app.dialogs2.LoadingDialog
import utils.DialerLauncher
import spans.ClickableSpanFactory
import app.fragment.viewBinding
import app.waitlist2.ConfirmWaitlistTimeFragmentArgs
import app.waitlist2.StringRes
import app.waitlist2.UiSubmissionResult
import waitlist.WaitlistLayouts

class ConfirmWaitlistTimeFragment :
    HiltConfirmWaitlistTimeFragment(WaitlistLayouts.CONFIRM_WAITLIST_TIME) {

    private val binding by viewBinding(FragmentConfirmWaitlistTimeBinding::bind)
    private val args: ConfirmWaitlistTimeFragmentArgs by navArgs()
    private val viewModel: WaitlistViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added to the fragment's own lifecycle in onCreate, so it is registered once per fragment
        // instance rather than once per view recreation.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(StringRes.CONFIRM_WAITLIST_TITLE),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasBottomBar = false
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wt = args.confirmTimeData.waitTimeData
        binding.subtitleText.text =
            DurationFormatter.formatDuration(wt.minTime, wt.maxTime, requireContext())

        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.result.observe(viewLifecycleOwner) { uiResult ->
            navigateToSuccess(uiResult!!)
        }

        // A true value shows the dialog with an empty message, and a false value dismisses
        // whichever one is current.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                LoadingDialog.showFor(requireActivity(), "")
            } else {
                LoadingDialog.dismissCurrent()
            }
        }

        // Each tap submits the full nav-arg data; the outcome arrives only through the observers
        // registered here.
        binding.checkoutButton.setOnClickListener {
            viewModel.submitConfirmTime(args.confirmTimeData)
        }

        // Bold the highlighted part of the notice text
        val fullName = getString(StringRes.CONFIRM_TIME_NOTICE)
        val firstName = getString(StringRes.CONFIRM_TIME_NOTICE_HIGHLIGHT)
        // Only the first occurrence of the highlight is bolded, and the highlight must occur in
        // the notice, because a missing one makes indexOf return -1. For example, notice "Hi Sam"
        // with highlight "Sam" gives start 3 and end 6.
        val start = fullName.indexOf(firstName)
        val end = start + firstName.length
        val span = SpannableString(fullName).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        }
        binding.nameText.text = span

        observeEvents()
    }

    private fun observeEvents() {
        viewModel.error.observe(viewLifecycleOwner) { err ->
            err.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is WaitlistEvent.SettingsChangedEvent -> {
                        val old = event.oldQuote
                        val new = event.newQuote

                        // The format string receives four arguments in this order: old minimum,
                        // old maximum, new minimum, new maximum.
                        val msg = getString(
                            StringRes.WAIT_TIME_CHANGED_MESSAGE,
                            old.minTime,
                            old.maxTime,
                            new.minTime,
                            new.maxTime
                        )

                        DialogUtils.showDialog(
                            activity = requireActivity(),
                            message = msg,
                            title = getString(StringRes.WAIT_TIME_CHANGED_TITLE),
                            positiveText = getString(StringRes.OK),
                            positiveListener = { _, _ -> navigateBackWithExpired() }
                        )
                    }

                    is WaitlistEvent.ErrorEvent -> showError(event.throwable.message)

                    is WaitlistEvent.FieldErrorEvent -> {}

                }
            }
        }
    }

    // Tells the previous screen that the quoted wait time has expired
    private fun navigateBackWithExpired() {
        // Set before navigating up, so a listener registered under this key on the same fragment
        // manager gets the flag when the previous screen becomes active again.
        parentFragmentManager.setFragmentResult(
            "CONFIRM_TIME_RESULT",
            bundleOf("WAIT_TIME_EXPIRED" to true)
        )
        findNavController().navigateUp()
    }

    private fun navigateToSuccess(result: UiSubmissionResult) {
        // Wait times and chair flags come from the UI result wrapper, and the remaining guest
        // fields come from its submission result.
        val submissionResult = result.submissionResult
        // Store reference and guest email come from the nav args, not from the submission result.
        val successData = WaitlistSuccessData(
            storeRef = args.confirmTimeData.storeRef,
            id = submissionResult.id,
            confirmationNumber = submissionResult.confirmationNumber,
            minWaitingTime = result.minWaitingTime,
            maxWaitingTime = result.maxWaitingTime,
            guestPhoneNumber = submissionResult.guestPhoneNumber,
            guestName = submissionResult.guestName,
            notes = submissionResult.notes,
            partySize = submissionResult.partySize,
            includeHighChair = result.includeHighChair,
            includeWheelChair = result.includeWheelChair,
            guestEmail = args.confirmTimeData.submitData.email
        )
        val action = ConfirmWaitlistTimeDirections
            .actionNavConfirmWaitlistTimeToNavWaitlistSuccess(successData)

        // popUpTo with inclusive removes the waitlist entry destination and everything above it,
        // so Back from the success screen does not return into this flow.
        findNavController().navigate(action, navOptions {
            popUpTo(com.quavalor.texasroadhouse.R.id.waitlist_entry) {
                inclusive = true
            }
        })
    }

    private fun showError(msg: String?) {
        // A null throwable message falls back to the default error text.
        val message = msg ?: getString(StringRes.DEFAULT_ERROR_MESSAGE)

        // The span spec is keyed "CALL", and clicking it dials the store.
        val spannable = ClickableSpanFactory.withSpans(
            resources,
            message,
            ClickableSpanFactory.SpanSpec("CALL", { callSupport() })
        )

        // OK navigates up without setting any fragment result, unlike the wait-time dialog.
        DialogUtils.showDialog(
            activity = requireActivity(),
            message = spannable,
            title = getString(StringRes.ERROR_TITLE),
            positiveText = getString(StringRes.OK),
            positiveListener = { _, _ -> findNavController().navigateUp() },
            htmlMessage = true
        )
    }

    private fun callSupport() {
        DialerLauncher.dial(requireActivity(), args.confirmTimeData.storePhoneNumber)
    }
}
