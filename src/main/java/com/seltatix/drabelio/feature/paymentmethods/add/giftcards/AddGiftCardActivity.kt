/*
 * Screen for entering a gift card number and PIN. Submit passes both to
 * AddGiftCardViewModel.addGiftCard, and the activity reacts only to that view model's loading and
 * result LiveData. The loading flag shows or dismisses a loading dialog. A Success result returns
 * the new payment method to the caller as an AddPaymentMethodParcel under "AddPaymentMethodResult"
 * with RESULT_OK and finishes; the other results show a field error or a message. Screen views go
 * to two analytics loggers.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import account.AuthRepository
import account.Record
import messages.MessageDisplay
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.dialogs2.LoadingDialog
import common.Resource
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddGiftCardBinding
import javax.inject.Inject
import logging.Logger
import com.quavalor.texasroadhouse.R
import app.paymentmethods.model.AddPaymentMethodParcel

@AndroidEntryPoint
class AddGiftCardActivity : AddGiftCardBaseActivity() {
  private lateinit var binding: AddGiftCardBinding
  private val viewModel: AddGiftCardViewModel by viewModels()

  @Inject
  lateinit var mParticleAnalytics: MParticleEventLogger

  @Inject
  lateinit var paymentRepository: AuthRepository

  override fun hasNavigationIcon() = true

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, AddGiftCardActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = AddGiftCardBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupListeners()
    setupTexts()
    observeViewModel()
  }

  /**
   * This runs on every resume, so coming back to this screen from another one logs the screen view
   * again.
   */
  override fun onResume() {
    super.onResume()

    val category = "Payment"
    val screenName = "Add Gift Card"

    mParticleAnalytics.logScreen(category, screenName)
    AnalyticsEvents.logScreenView(category, screenName)
  }

  private fun observeViewModel() {
    viewModel.loading.observe(this, ::handleLoading)
    viewModel.result.observe(this, ::handleResult)
  }

  private fun handleLoading(isLoading: Boolean) {
    if (isLoading) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  private fun handleResult(resource: Resource<AddGiftCardResult>) {
    // A Resource whose data is null is ignored entirely.
    val result = resource.data ?: return
    when (result) {
      is AddGiftCardResult.Success -> {
        closeWithResult(result.paymentMethod)
      }
      is AddGiftCardResult.Error -> {
        showError(result.throwable)
      }
      // Empty and InvalidCardNumber both set an error on the card number layout, with different
      // messages.
      AddGiftCardResult.Empty -> {
        showCardNotSupportedError()
      }
      AddGiftCardResult.InvalidCardNumber -> {
        showInvalidCardError()
      }
    }
  }

  private fun setupListeners() {
    binding.submitButton.setOnClickListener(::onSubmitClicked)
    binding.cardNumber.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
      override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
      override fun afterTextChanged(editable: Editable) {
        // Any edit to the number clears its error. The PIN field has no such listener.
        if (binding.cardNumberLayout.error != null)
          binding.cardNumberLayout.error = null
      }
    })
  }

  private fun setupTexts() {
    setTitleText(getString(R.string.add_gift_card_title))
    // The title string is inserted into the navigation description format.
    setNavigationButtonDescription(String.format(getString(R.string.navigation_button_description), getString(R.string.add_gift_card_title)))
    binding.submitButton.setText(getString(R.string.add_gift_card_button))
  }

  private fun onSubmitClicked(v: View) {
    viewModel.addGiftCard(
      cardNumber = binding.cardNumber.text.toString(),
      cardPin = binding.cvv.text.toString()
    )
  }

  private fun showInvalidCardError() {
    binding.cardNumberLayout.error = getString(R.string.invalid_gift_card_number_error)
  }

  private fun showCardNotSupportedError() {
    binding.cardNumberLayout.error = getString(R.string.card_not_supported_error)
  }

  private fun showLoading() {
    LoadingDialog.showFor(this, getString(R.string.loading_message))
  }

  private fun hideLoading() {
    LoadingDialog.dismissCurrent()
  }

  private fun closeWithResult(paymentMethod: Record) {
    Logger.info("closeViewWithResult($paymentMethod)")
    // The dialog is dismissed here directly, whatever the loading flag last reported, before the
    // activity finishes.
    hideLoading()
    val intent = Intent().apply {
      putExtra(
        "AddPaymentMethodResult",
        AddPaymentMethodParcel(paymentMethod)
      )
    }
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun showError(e: Throwable) {
    Logger.error(e, "showErrorDialog($e)")
    MessageDisplay.show(this@AddGiftCardActivity, e.message)
  }
}
