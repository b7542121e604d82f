/*
 * Shows a screen where the user picks one color and one vehicle type from two fixed grids, then
 * sends both choices to the activity-scoped order view model. On view creation it builds both
 * grids and preselects any choices already stored in the basket's custom fields. Every pick
 * re-checks whether both grids hold a selection and enables the confirm button to match. A
 * confirmed selection becomes a basket change, and the view model's loading and event streams then
 * drive the loading dialog, error display and the navigation away from this screen.
 */
package com.seltatix.apps.stock.views.order.checkout.elvetro

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.BasketUtils
import app.checkout.payment.BasketUpdate
import app.checkout.payment.ErrorState
import app.checkout.payment.OrderAddViewModel
import app.checkout.payment.PaymentState
import common.Resource
import app.elvetro.CircleColor
import app.elvetro.ElvetroVehicleModalFragmentArgs
import app.elvetro.ElvetroVehicleModalFragmentBase
import app.elvetro.ElvetroVehicleModalFragmentDirections
import app.elvetro.OptionAdapter
import app.elvetro.SelectionState.SelectedOption
import app.elvetro.VehicleType
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dashboard2.DashboardConfig.NavigationIconType
import app.dashboard2.DashboardConfig.TitleType
import app.databinding2.FragmentElvetroVehicleBinding
import app.dialogs2.LoadingDialog
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.order.basket.BasketAction

class ElvetroVehicleModalFragment : ElvetroVehicleModalFragmentBase() {
  private val screenName = "ElvetroVehicleSelection"

  private val navArgsLazy by navArgs<ElvetroVehicleModalFragmentArgs>()

  /**
   * Scoped to the activity, so the basket and streams seen here are shared with other fragments of
   * the same activity.
   */
  private val viewModelLazy by activityViewModels<OrderAddViewModel>()

  private lateinit var colorAdapter: OptionAdapter
  private lateinit var vehicleTypeAdapter: OptionAdapter
  private lateinit var binding: FragmentElvetroVehicleBinding

  /**
   * Returns the same screen-name string used to label this screen.
   */
  override fun getSiftAccountId(): String = screenName

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(
        FragmentDashboardObserver(
            this,
            dashboardConfig = DashboardConfig(
                titleType = TitleType.TEXT,
                title = getString(R.string.elvetro_heading),
                navigationIconType = NavigationIconType.BACK,
                hasCartIcon = false
            )
        )
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentElvetroVehicleBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Both adapters report picks through the same callback, so a change in either grid
    // re-evaluates the confirm button.
    colorAdapter = OptionAdapter(CircleColor.entries.toList(), onOptionSelectedListener = ::onOptionSelected)
    // Four spans wrap the colors into rows of four; the vehicle types below use three.
    binding.colorsGrid.layoutManager = NonScrollingGridLayoutManager(requireContext(), 4)
    binding.colorsGrid.adapter = colorAdapter

    vehicleTypeAdapter = OptionAdapter(VehicleType.entries.toList(), onOptionSelectedListener = ::onOptionSelected)
    binding.vehicleTypeGrid.layoutManager = NonScrollingGridLayoutManager(requireContext(), 3)
    binding.vehicleTypeGrid.adapter = vehicleTypeAdapter
    binding.vehicleTypeGrid.addItemDecoration(horizontalPaddingDecoration)

    // Bound to the view lifecycle, so neither observer fires after the view is destroyed.
    viewModelLazy.loadingLiveData.observe(viewLifecycleOwner, ::handleLoadingState)

    viewModelLazy.errorLiveData.observe(viewLifecycleOwner, ::handleEvent)

    binding.confirmButton.setOnClickListener(::onContinueClicked)

    // Runs after both adapters exist, since it writes selections into them.
    applyCustomFieldSelections()
  }

  private fun applyCustomFieldSelections() {
    // A missing basket or missing custom fields leaves both grids unselected; labels other than
    // the two matched here are ignored, and a null value is passed as an empty name.
    viewModelLazy.basket?.customFields?.forEach { customField ->
      when (customField.label) {
        "Model" -> vehicleTypeAdapter.selectByName(customField.value.orEmpty())
        "Color" -> colorAdapter.selectByName(customField.value.orEmpty())
      }
    }
  }

  private fun isSelectionComplete() = colorAdapter.selection is SelectedOption && vehicleTypeAdapter.selection is SelectedOption

  private fun updateContinueButton() {
    binding.confirmButton.isEnabled = isSelectionComplete()
  }

  private fun handleLoadingState(loading: Boolean) = when (loading) {
    // The dialog is shown with an empty message.
    true -> LoadingDialog.showFor(requireActivity(), "")
    false -> LoadingDialog.dismissCurrent()
  }

  private fun handleEvent(resource: Resource<Any>?) {
    // Each event is consumed once, so a replayed value after re-observing does not navigate or
    // show an error a second time.
    when (val data = resource?.getContentIfNotHandled()) {
      is BasketUpdate -> navigateToCheckout()
      is ErrorState -> BasketUtils.showThrowableError(requireActivity(), data.throwable)
      // Resources with no data, or taken already, are ignored.
      else -> {}
    }
  }

  private fun onContinueClicked(view: View) {
    submitSelection()
  }

  private fun navigateToCheckout() {
    // The argument picks the route: go on to checkout, or simply return to the previous screen.
    if (navArgsLazy.isProceedToCheckout) {
      findNavController().navigate(ElvetroVehicleModalFragmentDirections.actionToNavCheckout())
    } else {
      findNavController().navigateUp()
    }
  }

  private val horizontalPaddingDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // The dimension is read here rather than at construction, when resources are not yet
      // available; with a value of 8 px, each item gets 8 px on both sides, so neighbours sit 16
      // px apart.
      outRect.left = resources.getDimensionPixelSize(R.dimen.vehicle_type_horizontal_padding)
      outRect.right = outRect.left
    }
  }

  private fun submitSelection() {
    // Repeats the completeness check, so a click that arrives while a grid has no selection sends
    // nothing.
    if (isSelectionComplete()) {
      viewModelLazy.onBasketChange(
          basketChange = BasketAction.VehicleInfo(
              color = colorAdapter.selectedName,
              model = vehicleTypeAdapter.selectedName,
              withValidate = navArgsLazy.isProceedToCheckout
          )
      )
    }
  }

  private fun onOptionSelected() {
    updateContinueButton()
  }

  /**
   * Turns off scrolling in both directions, so each grid never scrolls by itself.
   */
  private class NonScrollingGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
    override fun canScrollHorizontally(): Boolean = false
  }
}
