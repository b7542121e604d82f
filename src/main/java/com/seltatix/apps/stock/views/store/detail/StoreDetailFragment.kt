/*
 * Shows one store's details for a pickup flow: name, address, phone, distance, today's hours, a
 * weekly hours list, and buttons for favoriting, directions, calling, the digital menu, pickup
 * ordering and joining a waitlist. onCreate initializes StoreDetailViewModel from the navigation
 * arguments, and onViewCreated observes its store, schedule, loading and event streams. Each store
 * emission runs bindStore, which fills the text and sets the click listeners. Each schedule
 * emission runs updateOrderAvailability, which can disable buttons that bindStore enabled. The
 * activity-scoped OrderViewModel carries order and navigation results that this screen and the
 * activity both see.
 */
package com.seltatix.apps.stock.views.store.detail

import dialogs.DialogUtils
import android.location.Location
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEvents
import analytics.AnalyticsSource
import app.analytics.LinkLauncher
import app.analytics.MParticleEventLogger
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import delivery.DeliveryMode2
import app.checkout.order.BasketUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.drabelio.core.api.DeliveryMode
import app.model.common.DeliveryType
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.FragmentStoreDetailBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.fragment.viewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.launch
import utils.DialerLauncher
import utils.MapLauncher
import app.geo.LocationHelper
import logging.Logger
import app.dashboard3.CloseDestination
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.TakeOutOrderInfo
import app.dashboard3.TimeSelectionError
import storeextras.getRestriction
import storeextras.getShiftStart
import storeextras.getShiftStartLink
import storeextras.isOpen
import storeextras.isShiftStart
import storehours.StoreHoursAdapter
import storehours.StoreScheduleState
import ui.common.setVisible
import waitlist.WaitlistManager

/**
 * The layout is given to the superclass and also inflated again in onCreateView; binding then
 * binds whichever view the fragment ends up with.
 */
class StoreDetailFragment : HiltStoreDetailFragment(R.layout.fragment_store_detail) {

    /**
     * Bound lazily from the fragment's view, so it is read only from view callbacks and listeners
     * that run after onViewCreated.
     */
    private val binding by viewBinding(FragmentStoreDetailBinding::bind)
    /**
     * Field-injected; onResume reads it, so injection must finish before the first resume.
     */
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Built when the fragment is constructed, from the application's session component; only the
     * waitlist button path uses it.
     */
    private val waitlistManager = WaitlistManager(
        DrabeLioApplication.sessionComponent.waitlistService()
    )


    /**
     * Holds the navigation arguments rather than a ViewModel; they seed initialize, and their
     * isSelecting flag picks the pickup path in startPickupOrder.
     */
    private val sessionViewModel by navArgs<StoreDetailFragmentArgs>()
    private val storeDetailViewModel by viewModels<StoreDetailViewModel>()
    /**
     * ownerProducer scopes this ViewModel to the activity, so its live data outlives this fragment
     * and is shared with the activity's other fragments.
     */
    private val activityViewModel by viewModels<OrderViewModel>(ownerProducer = { requireActivity() })
    /**
     * Set only in loadDistance when a location is found, and read right after by showMilesAway,
     * which is never called without it.
     */
    private lateinit var userLocation: Location

    /**
     * Replaced with a new adapter each time setupHoursList runs.
     */
    private lateinit var hoursAdapter: StoreHoursAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.location_detail),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    navigationIconContentDescription = "",
                    hasCartIcon = false
                )
            )
        )
        // Runs before onViewCreated attaches the observers, and the delivery type is always PICKUP
        // on this screen.
        storeDetailViewModel.initialize(sessionViewModel, DeliveryType.PICKUP)
        // Observed with the fragment as owner rather than the view, and getContentIfNotHandled
        // makes each navigation event run at most once, even after the view is recreated.
        activityViewModel.eventsLive.observe(this) {
            it.getContentIfNotHandled()?.let { event ->
                NavigationEventHandler.handleEvent(requireActivity(), findNavController(), event)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The same screen view goes to two analytics sinks on every resume, including a return
        // from the dialer or the maps app.
        mParticleAnalytics.logScreen("Location", "Details")
        AnalyticsEvents.logScreenView("Location", "Details")
    }

    /**
     * The event is chosen from the state before the toggle: a store already favorited logs a
     * removal. The view model does the change itself.
     */
    private fun toggleFavorite(store: Store) {
        if(store.isFavorite){
            AnalyticsEvents.logLocationRemoveFavorite()
        }else{
            AnalyticsEvents.logLocationAddFavorite()
        }
        storeDetailViewModel.toggleFavorite(store)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_store_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebinds the whole screen and replaces every click listener, so the
        // listeners always capture the latest Store.
        storeDetailViewModel.storeState.observe(viewLifecycleOwner) { store ->
            bindStore(store)
        }

        // The cast expects storeState to already hold a Store when a schedule arrives, because the
        // availability checks need the store's flags.
        storeDetailViewModel.scheduleState.observe(viewLifecycleOwner) { omsStoreSchedule ->
            val store = storeDetailViewModel.storeState.value as Store
            updateOrderAvailability(store, omsStoreSchedule)
        }

        storeDetailViewModel.loadingState.observe(viewLifecycleOwner) { isInProgress ->
            if (isInProgress) {
                LoadingDialog.showFor(requireActivity(), "")
            } else
                LoadingDialog.dismissCurrent()
        }

        // NotLoggedIn is matched by equality and the other events by type. LoadFailed, a null
        // event and any unknown event all show the same error dialog, which cannot be cancelled
        // and pops back when confirmed. Only the null and unknown cases also go to Crashlytics.
        storeDetailViewModel.eventState.observe(viewLifecycleOwner) { messageId ->
            val event = messageId.data

            if (event == StoreDetailEvent.NotLoggedIn) {
                DialogUtils.showDialog(requireActivity(), getString(R.string.signup_to_make_store_favorite))
            } else if (event is StoreDetailEvent.FavoriteFailed) {
                DialogUtils.showDialog(requireActivity(),
                    getString(R.string.single_favorite_store_is_required),
                    positiveText = getString(R.string.confirmationOkay)
                )
            } else if (event is StoreDetailEvent.LoadFailed) {
                DialogUtils.showDialog(requireActivity(), getString(R.string.internal_application_error),
                    positiveText = getString(R.string.confirmationOkay),
                    positiveListener = { dialog, which ->
                        findNavController().popBackStack()
                    },
                    cancelable = false)
            } else if (event == null) {
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("event($event) happened"))

                DialogUtils.showDialog(requireActivity(), getString(R.string.internal_application_error),
                    positiveText = getString(R.string.confirmationOkay),
                    positiveListener = { dialog, which ->
                        findNavController().popBackStack()
                    },
                    cancelable = false)
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("event($event) happened"))

                DialogUtils.showDialog(requireActivity(), getString(R.string.internal_application_error),
                    positiveText = getString(R.string.confirmationOkay),
                    positiveListener = { dialog, which ->
                        findNavController().popBackStack()
                    },
                    cancelable = false)
            }
        }
    }

    private fun dialStorePhone(store: Store) {
        // An empty phone number shows a message instead of opening the dialer.
        if (store.phone.isNotEmpty())
            DialerLauncher.dial(
                activity,
                store.phone
            )
        else
            ActivityMessenger.showMessage(activity, getString(R.string.store_detail_phone_num_not_available))
    }

    private fun openDirections(store: Store) {
        MapLauncher.openMap(
            activity,
            store.latitude,
            store.longitude,
            store.name
        )
    }

    private fun loadDistance(store: Store) {
        try {
            // firstOrDefault(null) gives null when the location source finishes without a value.
            // The title is then made INVISIBLE, so it keeps its space in the layout. Any throwable
            // is only logged, leaving the title as it was.
            LocationHelper.lastKnownLocation(requireContext()).toBlocking().firstOrDefault(null)?.let { location ->
                userLocation = location
                showMilesAway(store)
            } ?: run {
                binding.titleText.visibility = View.INVISIBLE
            }
        } catch (t: Throwable) {
            Logger.e(t)
        }
    }

    /**
     * The order is details, distance, favorite icon, order-ahead state, then listeners. Later
     * schedule emissions can still change the button states set here.
     */
    private fun bindStore(store: Store) {
        bindStoreDetails(store)
        loadDistance(store)

        val isFavorite = store.isFavorite
        setFavoriteIcon(isFavorite)
        updateOrderAheadState(store)

        binding.imageView.setOnClickListener {
            toggleFavorite(store)
        }

        binding.headerLayout.setOnClickListener {
            openDirections(store)
            AnalyticsEvents.logLocationGetDirections()
        }

        binding.footerLayout.setOnClickListener {
            dialStorePhone(store)
            AnalyticsEvents.logLocationPhoneClick()
        }

        // The menu button shows only for a non-empty slug, so openDigitalMenu never gets a null or
        // empty slug.
        binding.closeButton.setVisible(!store.slug.isNullOrEmpty())
        binding.closeButton.setOnClickListener {
            openDigitalMenu(store.slug)
            AnalyticsEvents.logLocationViewMenu()
            AnalyticsEvents.logCtaClick(AnalyticsEvent.VIEW_MENU, AnalyticsSource.LOCATION)
        }

        binding.secondaryButton.setOnClickListener {
            startPickupOrder(store)
            AnalyticsEvents.logLocationOrderLink(DeliveryType.PICKUP)
            AnalyticsEvents.logCtaClick(AnalyticsEvent.ORDER_TO_GO, AnalyticsSource.LOCATION)
        }

        // The waitlist button is enabled when the store is open or in shift start.
        // updateOrderAvailability and showTodaySchedule may disable it again once the schedule
        // loads.
        binding.primaryButton.isEnabled = (store.isOpen() || store.isShiftStart())

        binding.primaryButton.setOnClickListener {
            navigateToJoinWaitlistFor(store)
            AnalyticsEvents.logLocationJoinWaitlist()
            AnalyticsEvents.logCtaClick(AnalyticsEvent.JOIN_WAITLIST, AnalyticsSource.LOCATION)
        }
    }

    /**
     * In shift start the waitlist opens as an external link. Otherwise the server check runs under
     * a loading dialog. Already-joined and error both show the same message, and onComplete closes
     * the dialog.
     */
    private fun navigateToJoinWaitlistFor(store: Store) {

        if(store.isShiftStart()){
            LinkLauncher.openUrl(requireActivity(), store.getShiftStartLink())
        } else{
            lifecycleScope.launch {
                LoadingDialog.showFor(requireActivity(), "")
                waitlistManager.checkWaitlist(
                    store.storeNumber,
                    onSuccess = {
                        // go to join wait list
                        navigateToJoinWaitlist(store.storeNumber)
                    },
                    onAlreadyJoined = {
                        BasketUtils.showError(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
                    },
                    onError = {
                        BasketUtils.showError(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
                    },
                    onComplete = {
                        // dismiss dialog
                        LoadingDialog.dismissCurrent()
                    }
                )
            }
        }
    }

    private fun navigateToJoinWaitlist(ref: String) {
        findNavController().navigate(
            StoreDetailDirections.actionNavStoreDetailsToNavJoinWaitlist(ref)
        )
    }

    /**
     * The miles value from milesToLocation fills the format string, and the title becomes visible
     * again after loadDistance may have hidden it.
     */
    private fun showMilesAway(store: Store) {
        binding.titleText.text = resources.getString(
            R.string.store_detail_miles_away_format,
            store.milesToLocation(userLocation)
        )
        binding.titleText.visibility = View.VISIBLE
    }

    private fun setFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite)
            binding.imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_favorite_filled,
                    null
                )

            )
        else
            binding.imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_favorite_empty,
                    null
                )
            )
    }

    /**
     * Returns early, leaving the pickup button untouched, only when the store supports order ahead
     * and isRestricted() is true. A missing restriction counts as true through the elvis operator.
     * For example, supports=true with no restriction returns, while supports=false disables pickup
     * and shows availabilityMessage.
     */
    private fun updateOrderAheadState(store: Store) {
        if (store.isSupportsOrderAhead) {
            val isRestricted = store.getRestriction()?.isRestricted() ?: true
            if (isRestricted) {
                return
            }
        }
        binding.secondaryButton.isEnabled = false
        binding.footerText.text = store.availabilityMessage
        binding.footerText.visibility = View.VISIBLE
    }

    private fun bindStoreDetails(store: Store) {
        binding.closeText.text = store.name
        // The street, city, state and zip are placed into one format string, in that order.
        binding.actionText.text = getString(
            R.string.store_detail_fragment_address,
            store.address.street,
            store.address.city,
            store.address.state,
            store.address.zip
        )
        val phoneText = SpannableString(store.phone)
        // The underline covers the whole phone string; for an empty phone the span has zero
        // length.
        phoneText.setSpan(UnderlineSpan(), 0, phoneText.length, 0)
        binding.footerButton.text = phoneText

    }

    /**
     * The checks run in priority order and each one returns early. A real availability message
     * disables pickup, no order-ahead support disables pickup, and a closed schedule disables the
     * waitlist. The today text and the weekly list fill in only when none of these apply.
     */
    private fun updateOrderAvailability(
        store: Store,
        storeScheduleState: StoreScheduleState
    ) {
        // Show the availability message and disable ordering ahead
        if (!TextUtils.isEmpty(store.availabilityMessage) &&
            store.availabilityMessage != "null"
        ) {
            binding.secondaryButton.isEnabled = false
            binding.footerText.text = store.availabilityMessage
            binding.footerText.visibility = View.VISIBLE
            return
        }

        if (!store.isSupportsOrderAhead) {
            binding.secondaryButton.isEnabled = false
            binding.footerText.text = getString(R.string.ordering_ahead_unavailable)
            binding.footerText.visibility = View.VISIBLE
            return
        }

        // Being closed disables the waitlist button even if bindStore enabled it for shift start.
        if (!storeScheduleState.isOpen) {
            binding.primaryButton.isEnabled = false
            binding.subtitleText.text =
                resources.getString(R.string.store_detail_store_hours_closed)
            return
        }

        // With no schedule, the today text and the hours list keep their previous contents.
        storeScheduleState.storeSchedule?.let {
            it.apply {
                showScheduleForToday(this, store)
                setupHoursList(this)
            }
        }
    }

    private fun showTodaySchedule(day: StartEndTime, store: Store) {
        // With the "h:mma" pattern in Locale.US, 17:00 formats as "5:00PM" and is lowercased below
        // to "5:00pm".
        val formatter = SimpleDateFormat("h:mma", Locale.US)
        val leftTime = formatter.format(day.startTime)
        val rightTime = formatter.format(day.endTime)

        val string = resources.getString(
            R.string.store_detail_today_store_schedule_format,
            leftTime.lowercase(Locale.US),
            rightTime.lowercase(Locale.US)
        )
        binding.subtitleText.text = string

        // Compares epoch milliseconds. If shift start falls after today's end time, the closed
        // text overwrites the hours set just above and the waitlist button is disabled.
        if (store.getShiftStart().time > day.endTime.time) {
            binding.primaryButton.isEnabled = false
            binding.subtitleText.text =
                resources.getString(R.string.store_detail_store_hours_closed)
        }
    }

    /**
     * Matches exact English day names; any other value leaves the today text unchanged.
     */
    private fun showScheduleForToday(storeSchedule: StoreSchedule, store: Store) {
        when (storeSchedule.currentDayName) {
            "Sunday" -> {
                showTodaySchedule(storeSchedule.sunday, store)
            }
            "Monday" -> {
                showTodaySchedule(storeSchedule.monday, store)
            }
            "Tuesday" -> {
                showTodaySchedule(storeSchedule.tuesday, store)
            }
            "Wednesday" -> {
                showTodaySchedule(storeSchedule.wednesday, store)
            }
            "Thursday" -> {
                showTodaySchedule(storeSchedule.thursday, store)
            }
            "Friday" -> {
                showTodaySchedule(storeSchedule.friday, store)
            }
            "Saturday" -> {
                showTodaySchedule(storeSchedule.saturday, store)
            }
        }
    }

    private fun setupHoursList(omsStoreSchedule: StoreSchedule) {
        // The list runs Monday to Sunday. It keeps that order even though Calendar.SUNDAY (1) is
        // numerically below Calendar.MONDAY (2), and it skips days with no hours.
        val scheduleEntries = arrayListOf<Pair<Int, StartEndTime>>()
        // Entries start with Monday and are keyed by Calendar day constants
        omsStoreSchedule.monday?.let {
            scheduleEntries.add(
                Pair(Calendar.MONDAY, it)
            )
        }

        omsStoreSchedule.tuesday?.let {
            scheduleEntries.add(
                Pair(Calendar.TUESDAY, it)
            )
        }

        omsStoreSchedule.wednesday?.let {
            scheduleEntries.add(
                Pair(Calendar.WEDNESDAY, it)
            )
        }

        omsStoreSchedule.thursday?.let {
            scheduleEntries.add(
                Pair(Calendar.THURSDAY, it)
            )
        }

        omsStoreSchedule.friday?.let {
            scheduleEntries.add(
                Pair(Calendar.FRIDAY, it)
            )
        }

        omsStoreSchedule.saturday?.let {
            scheduleEntries.add(
                Pair(Calendar.SATURDAY, it)
            )
        }

        omsStoreSchedule.sunday?.let {
            scheduleEntries.add(
                Pair(Calendar.SUNDAY, it)
            )
        }

        // A new adapter and layout manager are set on every schedule emission, so each one
        // replaces the list shown before.
        hoursAdapter = StoreHoursAdapter(scheduleEntries, requireActivity())

        binding.secondaryRecyclerView.adapter = hoursAdapter
        binding.secondaryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun startPickupOrder(store: Store) {
        // When the arguments say the user is selecting a store, the store and mode go back through
        // the ViewModel. Otherwise a new takeout order starts directly under a loading dialog.
        if (sessionViewModel.isSelecting) {
            requestPickupInfo(store, DeliveryType.PICKUP)
        } else {
            LoadingDialog.showFor(activity, "")
            activityViewModel.startOrderRequest(TakeOutOrderInfo(store, DeliveryType.PICKUP))
        }
    }

    private fun requestPickupInfo(store: Store, deliveryMode: DeliveryMode) {
        // Old observers are removed first, so repeated taps do not stack observers that would each
        // handle the same ready state.
        activityViewModel.readyStateLive.removeObservers(viewLifecycleOwner)
        activityViewModel.readyStateLive.observe(viewLifecycleOwner) {
            handleNavigationEvent(it.data)
        }
        // The DeliveryType passed in is converted to the DeliveryMode2 form that
        // selectStoreAndMode takes.
        activityViewModel.selectStoreAndMode(store, DeliveryMode2.fromDeliveryMode(deliveryMode))
    }

    private fun openDigitalMenu(slug: String)
    {
        // The slug is inserted into the path as it is, without encoding.
        val url = "https://www.restaurant.example/location/$slug/digital-menu"
        LinkLauncher.openCustomTab(requireActivity(),url, R.drawable.ic_back_btn)
    }

    /**
     * A null ready state is ignored. A time-selection error shows that error, CloseDestination
     * moves on to the change-time screen, and every other event does nothing.
     */
    private fun handleNavigationEvent(event: NavigationEvent?) {
        if (event == null) return
        when (event) {
            is TimeSelectionError -> {
                BasketUtils.showThrowableError(requireActivity(), event.error)
            }
            is CloseDestination -> {
                findNavController().navigate(
                    StoreDetailDirections.actionNavStoreDetailsToNavChangeTime()
                )
            }
            else -> {}
        }
    }
}
