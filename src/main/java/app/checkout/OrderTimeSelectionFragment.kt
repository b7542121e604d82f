/*
 * Drives a screen where the customer picks when an order is wanted: as soon as possible, or a
 * later slot from a grid. Subclasses supply the store, the delivery mode and whether an existing
 * basket is being updated. onViewCreated sets up the views and listeners, attaches observers and
 * then starts the view model with the store. The view model pushes back loading state, working
 * hours, first-slot availability and one-shot checkout actions. Confirming sends either null
 * (ASAP) or the grid's selection to the view model, and a resulting basket time reaches
 * onTimeWantedLoaded.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.analytics.toLocalDateTime
import app.checkout.order.isDeliveryType
import app.checkout.order.parseTimeWanted
import common.Resource
import app.data.BasketManager
import app.databinding2.OrderTimingFragmentBinding
import app.delivery.SimpleOrderDetailsData
import app.dialogs2.LoadingDialog
import messages.MessageDisplay
import app.model.common.DeliveryType
import app.store.currentTime
import ui.common.setVisible
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.order.timing.latertimeselection.LaterTimeGridView
import com.seltatix.drabelio.core.api.DeliveryMode
import delivery.DeliveryMode2
import mf.LaterTime
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
abstract class OrderTimeSelectionFragment : HiltFragment() {
  @Inject
  lateinit var mParticleAnalytics: MParticleEventLogger
  private var _binding: OrderTimingFragmentBinding? = null
  /**
   * This getter throws if it is read outside the span from onCreateView to onDestroyView, so every
   * view callback must run while the view exists.
   */
  private val binding get() = _binding!!
  abstract val isOrderUpdate: Boolean
  abstract val store: Store
  abstract val deliveryMode: DeliveryMode
  private val viewModel: CheckoutTimesViewModel by viewModels()

  /**
   * Only delivery types change the copy and hide the order details; other modes keep the layout's
   * own texts.
   */
  private fun bindTimeSelectionTexts() {
    if (deliveryMode.isDeliveryType()) {
      binding.timeSelectionOrderDetails.visibility = View.GONE
      binding.timeSelectionSubtitle.text = resources.getString(R.string.delivery_time_selection_desc)
      binding.timeSelectionAsapCheckboxDisclaimer.text = resources.getString(R.string.delivery_time_asap_desc)
      binding.proceedButton.text = resources.getString(R.string.delivery_time_selection_start_order)
    }
  }

  /**
   * Choosing ASAP clears any later slot and enables proceed at once, because ASAP needs no further
   * choice.
   */
  private fun onAsapClicked(view: View) {
    if (!binding.timeSelectionAsapCheckbox.isSelected) {
      binding.timeSelectionAsapCheckbox.isChecked = true
      binding.timeSelectionLaterCheckbox.isChecked = false
      binding.laterTimeGridView.clearSelection()
      binding.proceedButton.isEnabled = true
    }
  }

  /**
   * Proceed stays disabled until the grid listener set in setupOrderDetails reports a slot.
   */
  private fun onLaterClicked(view: View) {
    if (!binding.timeSelectionLaterCheckbox.isSelected) {
      binding.timeSelectionLaterCheckbox.isChecked = true
      binding.timeSelectionAsapCheckbox.isChecked = false
      binding.proceedButton.isEnabled = false
    }
  }

  private fun onConfirmClicked(view: View) {
    // Null tells the view model the order is ASAP.
    val time = if (binding.timeSelectionAsapCheckbox.isChecked) null else {
      binding.laterTimeGridView.currentSelection
    }
    viewModel.setTimeWanted(time)
  }

  private fun observeViewModel() {
    // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
    // binding.
    viewModel.loading.observe(viewLifecycleOwner) { handleLoadingState(it) }
    viewModel.times.observe(viewLifecycleOwner) { handleWorkingHours(it) }
    viewModel.firstAvailable.observe(viewLifecycleOwner) { handleFirstSlotAvailable(it) }
    viewModel.action.observe(viewLifecycleOwner) { handleOrderState(it) }
  }

  private fun handleOrderState(state: Resource<CheckoutAction>) {
    // Taking the content only once keeps a value that LiveData replays to a new observer from
    // being acted on twice.
    when (val action = state.getContentIfNotHandled()) {
      is CheckoutAction.ProceedWithTimeWanted -> onTimeWantedLoaded(action.basketTimeWanted)
      is CheckoutAction.LoadFailed -> showStoreScheduleError()
      // A resource with no data, or one already taken, carries no action and is ignored.
      null -> {}
    }
  }

  private fun handleLoadingState(loading: Boolean) {
    if (loading) showLoading() else hideLoading()
  }

  private fun handleWorkingHours(storeWorkingHours: List<LaterTime>) = setWorkingHours(storeWorkingHours)

  private fun handleFirstSlotAvailable(isFirstSlotAvailable: Boolean) = updateTimeSelection(isFirstSlotAvailable)

  /**
   * The default does nothing; subclasses decide what happens with the confirmed basket time.
   */
  open fun onTimeWantedLoaded(basketTimeWanted: BasketTimeWanted?) {}
  fun updateTimeSelection(isFirstSlotAvailable: Boolean) {
    // The mode's schedule is checked at the store's current time; a missing schedule counts as
    // closed, because a null result is not equal to true.
    val isStoreOpen = store.getStoreSchedule(DeliveryMode2.fromDeliveryMode(deliveryMode).`val`)?.isOpenAtTime(store.currentTime) == true
    // For example, if the store is open but the first slot is not available, ASAP is hidden and,
    // for a new order, later is checked with proceed disabled.
    val firstAsapSlotAvailable = isStoreOpen && isFirstSlotAvailable

    binding.timeSelectionAsapContainer.isVisible = firstAsapSlotAvailable

    if (isOrderUpdate) {
      // Restore the time selection of the basket being edited
      BasketManager.getInstance().basket?.apply {
        // Inside apply, deliveryMode would be the basket's raw string: the screen's mode is meant.
        val isStoreOpen =
          store.getStoreSchedule(DeliveryMode2.fromDeliveryMode(this@OrderTimeSelectionFragment.deliveryMode).`val`)?.isOpenAtTime(store.currentTime) == true
        // A basket saved as ASAP is shown as a later order if the store is closed now.
        val isAsapOrder = isAsapOrder && isStoreOpen
        if (isAsapOrder) {
          binding.timeSelectionAsapCheckbox.isChecked = true
          binding.timeSelectionLaterCheckbox.isChecked = false
        } else {
          binding.timeSelectionAsapCheckbox.isChecked = false
          binding.timeSelectionLaterCheckbox.isChecked = true
          binding.proceedButton.isEnabled = false
          // Only a non-empty stored time is parsed and preset on the grid.
          if (timeWanted?.isNotEmpty() == true) {
            val timeWantedDate = parseTimeWanted().toLocalDateTime()
            binding.laterTimeGridView.setPresetDate(timeWantedDate)
          }
        }
      }
    } else {
      // For a new order, ASAP is checked and proceed is enabled exactly when ASAP is available.
      binding.timeSelectionAsapCheckbox.isChecked = firstAsapSlotAvailable
      binding.timeSelectionLaterCheckbox.isChecked = !firstAsapSlotAvailable
      binding.proceedButton.isEnabled = firstAsapSlotAvailable
    }
  }

  fun markTimeUnavailable(date: Date) {
    // Proceed is disabled so the customer has to pick another slot.
    binding.laterTimeGridView.setTimeUnavailable(date)
    binding.proceedButton.isEnabled = false
  }

  protected fun setupOrderDetails() {
    // This runs before the observers are attached, so the check states set here are initial values
    // that updateTimeSelection later replaces.
    binding.timeSelectionOrderDetails.setOrderDetailsData(SimpleOrderDetailsData(
      deliveryMode,
      store.name,
      store.address,
      store.isSupportsElvetro))
    val isStoreOpen = store.getStoreSchedule(DeliveryMode2.fromDeliveryMode(deliveryMode).`val`)?.isOpenAtTime(store.currentTime) == true
    binding.timeSelectionAsapContainer.setVisible(isStoreOpen)

    // For an advance-only store, the ASAP box can still be shown when the store is open, but it is
    // disabled and shows the disclaimer.
    if (store.isAdvanceOnly) {
      binding.timeSelectionAsapCheckbox.isEnabled = false
      binding.timeSelectionAsapCheckboxDisclaimer.text = resources.getString(R.string.asap_not_available_disclaimer)
    }

    if (store.isAdvanceOnly || !isStoreOpen) {
      binding.timeSelectionAsapCheckbox.isChecked = false
      binding.timeSelectionLaterCheckbox.isChecked = true
      binding.proceedButton.isEnabled = false
    }

    binding.timeSelectionAsapCheckbox.setOnClickListener(::onAsapClicked)
    binding.timeSelectionLaterCheckbox.setOnClickListener(::onLaterClicked)
    binding.proceedButton.setOnClickListener(::onConfirmClicked)

    binding.laterTimeGridView.attachDropDown(
      binding.recyclerViewContainer,
      binding.laterTimesDropDownRecycler
    )

    // Picking a slot switches to later mode and enables proceed.
    binding.laterTimeGridView.setLaterTimeListener(object :
      LaterTimeGridView.OnLaterTimeSelectedListener {
      override fun onSelected() {
        binding.timeSelectionAsapCheckbox.isChecked = false
        binding.timeSelectionLaterCheckbox.isChecked = true
        binding.proceedButton.isEnabled = true
      }
    })
    // This runs last, so for delivery types its ASAP disclaimer replaces the advance-only text set
    // above.
    bindTimeSelectionTexts()
  }


  protected fun showError(message: String) {
    binding.errorMessage.text = message
    binding.errorMessage.setVisible(true)
  }

  fun showStoreScheduleError() {
    MessageDisplay.show(context, getString(R.string.storeScheduleError))
  }
  fun showLoading() {
    LoadingDialog.showFor(requireActivity(), getString(R.string.pleaseWait))
  }
  fun setWorkingHours(storeWorkingHours: List<LaterTime>) {
    // The list replaces the grid's slot data.
    binding.laterTimeGridView.setData(storeWorkingHours)
  }
  fun hideLoading() {
    LoadingDialog.dismissCurrent()
  }


  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = OrderTimingFragmentBinding.inflate(inflater, container, false).also {
    _binding = it
  }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, so the binding is dropped to release the view references.
    _binding = null
  }


  override fun onResume() {
    super.onResume()
    // Every mode other than ELVETRO is reported as Pickup Time.
    val screenName = "${if (deliveryMode == DeliveryType.ELVETRO) "Elvetro Time" else "Pickup Time"}"
    // The screen is logged to both analytics loggers on every resume.
    mParticleAnalytics.logScreen("Order", screenName)
    AnalyticsEvents.logScreenView("Order", screenName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setupOrderDetails()
    observeViewModel()
    // The store is handed over only after the observers are in place, so the handlers above
    // receive the view model's loading state and results.
    viewModel.initialize(store)
    if (isOrderUpdate) {
      // When a basket is being updated, the proceed button is relabelled.
      binding.proceedButton.text = getString(R.string.orderUpdate)
    }
  }

  companion object {

  }

}
