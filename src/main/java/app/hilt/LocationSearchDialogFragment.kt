/*
 * Asks in a dialog whether to request location permission. The dialog is nine tenths of the base
 * width and as tall as its content. Confirming makes the parent fragment request the permission,
 * and either button closes the dialog.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.PreferencesRepository
import app.viewbinding.LocationSearchDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationSearchDialogFragment : HiltWrappedFragment() {
    private lateinit var binding: LocationSearchDialogBinding

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    override fun getDialogWidth(): Int = (super.getDialogWidth() * 0.9).toInt()

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LocationSearchDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, before any button is pressed, so the prompt counts as
        // shown even when the user cancels.
        preferencesRepository.markLocationPromptShown()
        binding.confirmButton.setOnClickListener {
            (parentFragment as LocationSearchFragment).requestLocationPermission()
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.messageText.text =
            getString(CardStringRes.locationDialogMessage, getString(CardStringRes.locationDialogMessageArg))
    }

    companion object {
        fun newInstance(): LocationSearchDialogFragment = LocationSearchDialogFragment()
    }
}
