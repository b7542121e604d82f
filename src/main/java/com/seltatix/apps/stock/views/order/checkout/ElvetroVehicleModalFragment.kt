/*
 * Shows a form for a vehicle's make, color and model, prefilled from the basket's custom fields
 * labelled Make, Color and Model, and keeps the save button enabled only while all three fields
 * hold non-blank text. Pressing save trims the three values and hands them to the activity-scoped
 * view model as a BasketEvent.SubmitVehicle that also carries the navigation argument. The view
 * model's loading LiveData shows or hides a loading dialog, and its event LiveData leads either to
 * navigation or to an error alert.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.utils.Alerts
import com.seltatix.apps.stock.views.order.basket.BasketEvent
import com.seltatix.drabelio.android.common.dialog.LoadingDialog
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper

class ElvetroVehicleModalFragment : Fragment() {

    /**
     * Scoped to the activity through activityViewModels, so the same instance, with its loading
     * state and pending events, is shared with other fragments of that activity and outlives this
     * fragment's view.
     */
    private val viewModel: ElvetroVehicleViewModel by activityViewModels()

    /**
     * Read lazily from the fragment's arguments; isElvetroSelected decides both the flag sent with
     * the vehicle and where navigation goes after success.
     */
    private val navArgs: ElvetroVehicleArgs by navArgs()

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        val cfg = DashboardConfig(
            headingType = DashboardConfig.HeadingType.TEXT,
            headingStr = getString(R.string.elvetro_heading),
            closeType = DashboardConfig.CloseType.CLOSE,
            showBottomNav = false
        )
        // Registered in onCreate, before any view exists, so the helper receives this fragment's
        // lifecycle events from the start; it is given both the fragment and the config.
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, cfg))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_elvetro_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prefill fields from current basket custom fields
        prefillFromBasket()
        // Only true or false changes the dialog; a null value leaves it as it is.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) LoadingDialog.show(requireActivity(), "") else if (isLoading == false) LoadingDialog.hide()
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            val e = event.contentIfNotHandled ?: return@observe
            when (e) {
                is ElvetroEvent.NavigateOnContinue -> navigateAfterSuccess()
                is ElvetroEvent.ShowError -> Alerts.show(requireActivity(), e.message)
            }
        }

        val makeInput = view.findViewById<TextInputEditText>(R.id.vehicleMake)
        val colorInput = view.findViewById<TextInputEditText>(R.id.vehicleColor)
        val modelInput = view.findViewById<TextInputEditText>(R.id.vehicleModel)
        val saveBtn = view.findViewById<AppCompatButton>(R.id.saveButton)

        // Enable save button when inputs are non-blank; then submit
        fun refreshSaveButton() { updateSaveButton(saveBtn) }
        // Each watcher reacts only after a change and re-checks all three fields, so an edit in
        // any one of them can enable or disable the button.
        makeInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshSaveButton() }
        })
        colorInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshSaveButton() }
        })
        modelInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshSaveButton() }
        })

    // The values are trimmed only here on submit, so an input of "  Ford " is sent as "Ford".
    saveBtn.setOnClickListener { collectAndSubmit() }
    }

    /**
     * Runs from onViewCreated before the text watchers are attached, so its setText calls don't
     * refresh the button; the explicit update at its end covers that. Labels other than Make,
     * Color and Model are ignored, and a later field with the same label overwrites an earlier
     * one. With no basket it returns before any update.
     */
    private fun prefillFromBasket() {
        val basket = viewModel.basket() ?: return
        // Prefill from custom fields if present
        basket.customFields.forEach { field ->
            when (field.label) {
                "Make" -> requireView().findViewById<TextInputEditText>(R.id.vehicleMake).setText(field.value)
                "Color" -> requireView().findViewById<TextInputEditText>(R.id.vehicleColor).setText(field.value)
                "Model" -> requireView().findViewById<TextInputEditText>(R.id.vehicleModel).setText(field.value)
            }
        }
        // Trigger initial enable state
        val saveBtn = requireView().findViewById<AppCompatButton>(R.id.saveButton)
        updateSaveButton(saveBtn)
    }

    private fun collectAndSubmit() {
        val model = requireView().findViewById<TextInputEditText>(R.id.vehicleModel).text.toString().trim()
        val make = requireView().findViewById<TextInputEditText>(R.id.vehicleMake).text.toString().trim()
        val color = requireView().findViewById<TextInputEditText>(R.id.vehicleColor).text.toString().trim()
        submitVehicle(color = color, make = make, model = model)
    }

    private fun submitVehicle(color: String, make: String, model: String) {
        // The navigation argument isElvetroSelected is passed on as isPickupSelected.
        viewModel.submit(
            BasketEvent.SubmitVehicle(
                color = color,
                make = make,
                model = model,
                isPickupSelected = navArgs.isElvetroSelected
            )
        )
    }

    /**
     * Called only for a NavigateOnContinue event, so it runs once the view model reports success
     * rather than on the button press.
     */
    private fun navigateAfterSuccess() {
        // If elvetro was chosen, go on to checkout; otherwise return to the previous screen.
        if (navArgs.isElvetroSelected) {
            findNavController().navigate(ElvetroDirections.actionToCheckout())
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Whitespace-only text counts as empty: a make of three spaces keeps the button disabled even
     * when color and model are filled.
     */
    private fun updateSaveButton(button: AppCompatButton) {
        val m = requireView().findViewById<TextInputEditText>(R.id.vehicleModel).text.toString()
        val k = requireView().findViewById<TextInputEditText>(R.id.vehicleMake).text.toString()
        val c = requireView().findViewById<TextInputEditText>(R.id.vehicleColor).text.toString()
        button.isEnabled = m.isNotBlank() && k.isNotBlank() && c.isNotBlank()
    }
}
