/*
 * Collects credit card details, plus optional billing address fields when the launch intent's
 * boolean "AVS" extra is set, and returns the saved card to the caller. onCreate reads that flag,
 * shows or hides the address container, passes the flag to CreditCardViewModel and observes its
 * three LiveData streams. A submit copies the field text into the view model, either the full set
 * or only the card fields. Each error the view model emits marks one input field. A submit result
 * ends the activity with RESULT_OK and an AddPaymentMethodParcel stored under
 * "AddPaymentMethodResult". createIntent builds the launch intent that carries the flag.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

import account.DatedRecord
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ui.DimensionUtils.hideKeyboard
import ui.common.ActivityLauncher
import app.analytics.AnalyticsEvents
import app.analytics.ListBottomSheet
import app.analytics.MParticleEventLogger
import app.analytics.OptionAdapter
import creditcard.CreditCardInput
import databinding.ActivityAddCreditCardBinding
import formatting.CardNumberTextWatcher
import formatting.ExpiryTextWatcher
import javax.inject.Inject
import app.paymentmethods.model.AddPaymentMethodParcel
import resources.ArrayResources
import resources.LayoutResources
import resources.StringResources

class AddCreditCardActivity :
    AddCreditCardBaseActivity() {

    private lateinit var binding: ActivityAddCreditCardBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes, while the observers are registered again on each onCreate.
     */
    private val viewModel by viewModels<CreditCardViewModel>()

    /**
     * Cached once in onCreate; onSubmitClicked uses it to choose between the full setter and the
     * card-only setter.
     */
    private var avsEnabled: Boolean = false

    /**
     * Field-injected, and onResume calls it, so it must be populated before the first resume.
     */
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun hasNavigationIcon(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleText(getString(StringResources.addCreditCard))
        avsEnabled = isAvsEnabled()

        updateAvsVisibility()

        viewModel.setSupport(avsEnabled)

        viewModel.saveLaterVisible.observe(this) { show -> showAvsOption(show) }
        viewModel.submitResult.observe(this) { card -> onCardSaved(card!!) }
        // Null values on the error stream are ignored, so no input is changed when the stream
        // emits null.
        viewModel.errors.observe(this) { err -> err?.let(::showValidationError) }

        setupListeners()
    }

    private fun setupListeners() {
        binding.cardNumberInput.addTextChangedListener(CardNumberTextWatcher(binding.cardNumberInput))

        binding.expiryInput.addTextChangedListener(ExpiryTextWatcher(binding.expiryInput))

        binding.submitButton.setOnClickListener { onSubmitClicked() }

        // The string array is read once at setup, and every opening of the picker reuses it.
        val states = resources.getStringArray(ArrayResources.states)
        binding.stateInput.setOnClickListener {
            showStatePicker(states)
        }
    }

    private fun onSubmitClicked() {
        // The save-later checkbox state is sent before the field values on both paths.
        viewModel.setSaveLater(binding.saveLaterCheckBox.isChecked)
        if (avsEnabled) {
            // The trimmed name is split at the first space: "Ana Maria Lopez" gives first "Ana"
            // and last "Maria Lopez", and "Cher" gives first "Cher" and last "" because of the
            // empty default.
            val fullName = binding.fullNameInput.text.toString().trim()
            viewModel.setAllFields(
                numberCard = binding.cardNumberInput.text.toString(),
                zipCode = binding.zipInput.text.toString(),
                expiredData = binding.expiryInput.text.toString(),
                cvvCode = binding.cvvInput.text.toString(),
                firstName = fullName.substringBefore(' '),
                lastName = fullName.substringAfter(' ', ""),
                address = binding.address1Input.text.toString(),
                unit = binding.address2Input.text.toString(),
                state = binding.stateInput.text.toString(),
                city = binding.cityInput.text.toString()
            )
        } else {
            viewModel.setCardFields(
                numberCard = binding.cardNumberInput.text.toString(),
                zipCode = binding.zipInput.text.toString(),
                expiredData = binding.expiryInput.text.toString(),
                cvvCode = binding.cvvInput.text.toString()
            )
        }
    }

    private fun onCardSaved(creditCard: CreditCardInput) {
        finishWithCard(creditCard)
    }

    private fun showValidationError(error: CreditCardError) {
        // Each error type maps to one input: that field gets the text from the error's string
        // resource code and takes focus, so the user lands on the field to correct.
        when (error) {
            is CreditCardError.CardBrandError -> {
                binding.cardNumberInput.error = getString(error.code)
                binding.cardNumberInput.requestFocus()
            }

            is CreditCardError.ExpiryError -> {
                binding.expiryInput.error = getString(error.code)
                binding.expiryInput.requestFocus()
            }

            is CreditCardError.CvvError -> {
                binding.cvvInput.error = getString(error.code)
                binding.cvvInput.requestFocus()
            }

            is CreditCardError.ZipError -> {
                binding.zipInput.error = getString(error.code)
                binding.zipInput.requestFocus()
            }

            is CreditCardError.FirstNameError -> {
                binding.fullNameInput.error = getString(error.code)
                binding.fullNameInput.requestFocus()
            }

            is CreditCardError.AddressError -> {
                binding.address1Input.error = getString(error.code)
                binding.address1Input.requestFocus()
            }

            is CreditCardError.CityError -> {
                binding.cityInput.error = getString(error.code)
                binding.cityInput.requestFocus()
            }

            is CreditCardError.StateError -> {
                binding.stateInput.error = getString(error.code)
                binding.stateInput.requestFocus()
            }
        }
    }

    /**
     * Builds the navigation button description from the shared format string, filled with the
     * credit card screen name.
     */
    override fun getNavigationDescription(): String {
        return String.format(
            getString(StringResources.navigationDescriptionFormat),
            getString(StringResources.creditCardScreenName)
        )
    }

    private fun showStatePicker(states: Array<String>) {
        val adapter =
            OptionAdapter(
                LayoutResources.stateItem,
                states.toList()
            )
        val sheet = ListBottomSheet(this, adapter)
        // The click callback is assigned after the sheet exists, because selecting a state has to
        // dismiss that sheet.
        adapter.onClick =
            { state: String -> onStateSelected(sheet, state) }
        sheet.show()
    }

    private fun onStateSelected(sheet: ListBottomSheet, state: String) {
        sheet.dismiss()
        binding.stateInput.setText(state)
    }

    /**
     * Receives the saved card from onCardSaved; AddPaymentMethodActivity passes this result intent
     * on to its own caller.
     */
    fun finishWithCard(creditCard: DatedRecord) {
        hideKeyboard(this)

        val intent = Intent()
        intent.putExtra("AddPaymentMethodResult", AddPaymentMethodParcel(creditCard))

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A missing "AVS" extra reads as false through Bundle.getBoolean's default.
     */
    private fun isAvsEnabled(): Boolean =
        ActivityLauncher.getExtrasOrEmpty(this).getBoolean("AVS")

    /**
     * Only ever makes the checkbox visible; a false value leaves its visibility as it is.
     */
    private fun showAvsOption(show: Boolean) {
        if (show) {
            binding.saveLaterCheckBox.visibility = View.VISIBLE
        }
    }

    private fun updateAvsVisibility() {
        if (isAvsEnabled()) {
            binding.avsFieldsContainer.visibility = View.VISIBLE
        } else {
            binding.avsFieldsContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Stores the flag under "AVS", the key that isAvsEnabled reads back.
         */
        fun createIntent(context: Context, avsEnabled: Boolean): Intent {
            return Intent(context, AddCreditCardActivity::class.java).apply {
                putExtras(Bundle().apply { putBoolean("AVS", avsEnabled) })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen logs the screen view again to both
        // analytics services.
        mParticleAnalytics.logScreen("Payment", "Add Credit Card")
        AnalyticsEvents.logScreenView("Payment", "Add Credit Card")
    }
}
