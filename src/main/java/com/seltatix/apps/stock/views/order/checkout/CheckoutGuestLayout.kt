/*
 * Collects and checks a guest's name, email and phone at checkout, along with a VIP club opt-in
 * that shows or hides an alcohol consent box. The init block sets up the input watchers and the
 * opt-in label with two tappable links. Those taps reach the CheckoutViewModel only after
 * setListener has stored it in the binding. On submit, findFirstInvalidField runs every validator
 * and marks each failing field, and guestUser then reads the field text. The class keeps no state
 * outside the binding, so all checkbox state is read from the views when asked for.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import auth.AuthManager
import app.databinding2.CheckoutFormBinding
import app.checkout.payment.CheckoutViewModel
import app.checkout.order.enableLinkMovement
import spans.ClickableSpanHelper
import validation.EmailValidator
import app.errors.ErrorClearingTextWatcher
import app.input.ErrorClearingWatcher
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication

class CheckoutGuestLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CheckoutFormBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.row_checkout_guest, this, true
        )

    init {
        // The formatting watcher inserts separators as the user types, so the text later read by
        // validatePhone and guestUser can contain them.
        binding.phoneNumberField.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Each name field gets two watchers: one built on the field and one built on its layout.
        // The phone and email fields get only the layout one.
        binding.firstNameField.addTextChangedListener(ErrorClearingWatcher(binding.firstNameField))
        binding.lastNameField.addTextChangedListener(ErrorClearingWatcher(binding.lastNameField))

        binding.firstNameField.addTextChangedListener(ErrorClearingTextWatcher(binding.firstNameLayout))
        binding.lastNameField.addTextChangedListener(ErrorClearingTextWatcher(binding.lastNameLayout))
        binding.phoneNumberField.addTextChangedListener(ErrorClearingTextWatcher(binding.phoneNumberLayout))
        binding.emailAddressField.addTextChangedListener(ErrorClearingTextWatcher(binding.emailAddressLayout))

        // Show/hide alcohol consent checkbox based on VIP club opt-in
        binding.vipClubEnrollCheckbox.setOnCheckedChangeListener { _, isChecked ->
            updateAlcoholConsentVisibility(isChecked)
        }

        setupVipClubOptIn()
    }

    /**
     * Only the checked-change listener calls this, so the consent box keeps its layout visibility
     * until the VIP box is first toggled. Hiding the box leaves its checked state as it was, which
     * is why isAlcoholConsentGiven also requires opt-in.
     */
    private fun updateAlcoholConsentVisibility(isVipClubOptedIn: Boolean) {
        binding.alcoholConsentCheckbox.visibility = if (isVipClubOptedIn) VISIBLE else GONE
    }

    /** Returns true if VIP club checkbox is checked (user opted in) */
    fun isVipClubOptedIn(): Boolean = binding.vipClubEnrollCheckbox.isChecked

    /** Returns true if alcohol consent checkbox is checked and VIP club is opted in */
    fun isAlcoholConsentGiven(): Boolean =
        isVipClubOptedIn() && binding.alcoholConsentCheckbox.isChecked

    private fun setupVipClubOptIn() {
        val fullText = context.getString(R.string.checkout_vip_club_opt_in)
        val vipClubText = context.getString(R.string.checkout_vip_club_opt_in_underlined_link)
        val financialIncentiveText =
            context.getString(R.string.checkout_financial_incentive_underlined_link)

        val span = SpannableString(fullText)

        ClickableSpanHelper.addClickableSpan(span, fullText, financialIncentiveText) {
            onFinancialIncentiveClick()
        }

        ClickableSpanHelper.addClickableSpan(span, fullText, vipClubText) {
            onVipClubLinkClick()
        }

        // The spans' lambdas forward to the view model through the two handlers below. Link
        // movement is enabled after the spanned label is set.
        binding.vipClubEnrollCheckbox.text = span
        binding.vipClubEnrollCheckbox.enableLinkMovement()
    }

    private fun onFinancialIncentiveClick() {
        // Safe call, so a link tap before setListener is dropped.
        binding.viewModel?.onFinancialIncentiveLinkClick()
    }

    private fun onVipClubLinkClick() {
        binding.viewModel?.onVipClubLinkClick()
    }

    /**
     * Snapshot of the four fields exactly as typed; it carries no validation result.
     */
    data class GuestUserData(
        val first: String,
        val last: String,
        val email: String,
        val phone: String
    )

    /**
     * Each validator sets an error only when its check fails and never clears one here. The
     * returned result lets findFirstInvalidField choose the focus view.
     */
    private fun validateEmail(): Boolean {
        val valid = EmailValidator.isValidEmail(binding.emailAddressField.text.toString())
        if (!valid) {
            binding.emailAddressLayout.error =
                DrabeLioApplication.instance.getString(R.string.validateNeedEmail)
        }
        return valid
    }

    private fun validateFirstName(): Boolean {
        val valid = EmailValidator.isValidName(binding.firstNameField.text.toString())
        if (!valid) {
            binding.firstNameLayout.error =
                DrabeLioApplication.instance.getString(R.string.validateNeedFirstName)
        }
        return valid
    }

    private fun validateLastName(): Boolean {
        val valid = EmailValidator.isValidName(binding.lastNameField.text.toString())
        if (!valid) {
            binding.lastNameLayout.error =
                DrabeLioApplication.instance.getString(R.string.validateNeedLastName)
        }
        return valid
    }

    /**
     * The required length is read from the AuthManager config on each call.
     */
    private fun validatePhone(): Boolean {
        val valid = EmailValidator.isValidPhoneNumber(
            binding.phoneNumberField.text.toString(),
            AuthManager.getInstance().config.phoneNumberLength
        )
        if (!valid) {
            binding.phoneNumberLayout.error =
                DrabeLioApplication.instance.getString(R.string.validateNeedPhone)
        }
        return valid
    }

    fun setListener(listener: CheckoutViewModel) {
        binding.viewModel = listener
    }

    /**
     * This only hides the SMS box; isSaveOptionChecked still reports its checked state while it is
     * hidden.
     */
    fun hideSaveOption() {
        binding.smsCheckbox.visibility = GONE
    }

    val phoneNumberEdit: EditText
        get() {
            return binding.phoneNumberField
        }

    /**
     * All four validators always run, so every bad field gets its error, and each later failure
     * overwrites focusView. Priority therefore runs first name, then last name, email and phone.
     * Example: with a bad email and a bad phone, both fields show errors and emailAddressLayout is
     * returned. With every field valid, the result is null.
     */
    fun findFirstInvalidField(): View? {
        var focusView: View? = null
        if (!validatePhone()) {
            focusView = binding.phoneNumberLayout
        }
        if (!validateEmail()) {
            focusView = binding.emailAddressLayout
        }
        if (!validateLastName()) {
            focusView = binding.lastNameLayout
        }
        if (!validateFirstName()) {
            focusView = binding.firstNameLayout
        }
        return focusView
    }

    /**
     * Built fresh from the current text on each access, with no validation.
     */
    val guestUser: GuestUserData
        get() = GuestUserData(
            binding.firstNameField.text.toString(),
            binding.lastNameField.text.toString(),
            binding.emailAddressField.text.toString(),
            binding.phoneNumberField.text.toString()
        )

    val isSaveOptionChecked: Boolean
        get() = binding.smsCheckbox.isChecked
}
