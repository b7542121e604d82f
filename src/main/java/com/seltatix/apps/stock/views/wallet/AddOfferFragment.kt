/*
 * Lets the user type an offer code and redeem it through the WalletViewModel shared across the
 * nav_offers_wallet graph. Tapping submit shows a loading dialog and calls redeemOffer with the
 * trimmed code and the toggle's checked state. A collector on addOfferStateFlow, active only while
 * the view is started, handles the result: on success it dismisses the dialog and navigates up,
 * and on error it shows the message on the input field. Two text watchers clear that error and
 * enable submit only while the field has text.
 */
package com.seltatix.apps.stock.views.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dialogs2.LoadingDialog
import app.fragment.viewBinding
import app.ui.binding2.FormFieldsBinding
import com.quavalor.texasroadhouse.R
import app.errors.ErrorClearingTextWatcher
import kotlinx.coroutines.launch

class AddOfferFragment : HiltAddOfferFragment(R.layout.fragment_add_offer) {
    private val binding by viewBinding(FormFieldsBinding::bind)

    /**
     * navGraphViewModels scopes the instance to the nav_offers_wallet back-stack entry, so every
     * fragment in that graph using the same call shares this WalletViewModel and its
     * addOfferStateFlow.
     */
    private val viewModel: WalletViewModel by navGraphViewModels(R.id.nav_offers_wallet) { defaultViewModelProviderFactory }

    private fun onSubmitClicked(view: View) {
        // Does nothing if the text is null; the code is trimmed before sending, so "  ABC1 " is
        // redeemed as "ABC1".
        binding.inputEdit.text?.let {
            // The dialog is shown before the request so that the state collector below can dismiss
            // it on either outcome.
            LoadingDialog.showFor(requireActivity(), "")
            viewModel.redeemOffer(it.trim().toString(), binding.visibilityToggle.isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the observer sees the whole fragment lifecycle and applies a
        // text title, a back icon and no bottom bar.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.add_offer_title),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasBottomBar = false
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        // repeatOnLifecycle on the view lifecycle starts collecting at STARTED and cancels below
        // it, so the binding is only touched while the view exists.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.addOfferStateFlow.collect { result ->
                        result.getContentIfNotHandled()?.let { addedOfferState ->
                            when (addedOfferState) {
                                WalletViewModel.AddOfferState.Idle -> {
                                    // Idle
                                }

                                WalletViewModel.AddOfferState.Success -> {
                                    // Navigation runs in the dismiss callback, so the dialog is
                                    // closed before leaving this screen.
                                    LoadingDialog.dismissThen { findNavController().navigateUp() }
                                }

                                is WalletViewModel.AddOfferState.AddOfferError -> {
                                    LoadingDialog.dismissCurrent()

                                    // On error the user stays here with the message under the
                                    // field, and the dialog is already dismissed so they can edit
                                    // and resubmit.
                                    binding.inputLayout.error = addedOfferState.error
                                }
                            }
                        }
                    }
                }
            }
        }

        // setup error clearers
        binding.inputEdit.addTextChangedListener(ErrorClearingTextWatcher(binding.inputLayout))

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // noop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // noop
            }

            override fun afterTextChanged(s: Editable?) {
                // The raw text is checked, not the trimmed text, so a field holding only spaces
                // still enables submit.
                binding.submitButton.isEnabled = s != null && s.isNotEmpty()
            }
        })
    }
}
