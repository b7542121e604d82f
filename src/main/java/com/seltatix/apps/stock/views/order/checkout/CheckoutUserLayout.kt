/*
 * Shows a signed-in user's checkout details from the current session, with an editable phone field
 * and a VIP club opt-in whose label carries two tappable links. The host calls setListener so link
 * taps reach the CheckoutUserViewModel. It calls prefillFromUser to fill the fields and to hide
 * the VIP box for registered users. The opt-in, save choice and phone text are read from the views
 * when asked for.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import auth.AuthManager
import app.databinding2.FormFieldsBinding
import app.checkout.payment.CheckoutUserViewModel
import app.checkout.order.enableLinkMovement
import spans.ClickableSpanHelper
import app.analytics.UserStatusChecker
import validation.EmailValidator
import ui.common.setVisible
import com.quavalor.texasroadhouse.R
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import java.util.Locale

class CheckoutUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FormFieldsBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.checkout_user_layout, this, true
        )

    init {
        binding.fourthInputField.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // Clearing the key listener stops keyboard editing of these three fields, which only
        // prefillFromUser fills. The phone field stays editable.
        binding.secondInputField.keyListener = null
        binding.thirdInputField.keyListener = null
        binding.firstInputField.keyListener = null
        setupVipClubOptIn()
    }

    private fun setupVipClubOptIn() {
        val fullText = context.getString(R.string.checkout_vip_club_opt_in)
        val vipLink = context.getString(R.string.checkout_vip_club_opt_in_underlined_link)
        val incentiveLink = context.getString(R.string.checkout_financial_incentive_underlined_link)

        val span = SpannableString(fullText)

        ClickableSpanHelper.addClickableSpan(span, fullText, incentiveLink) {
            onFinancialIncentiveClick()
        }
        ClickableSpanHelper.addClickableSpan(span, fullText, vipLink) {
            onVipClubLinkClick()
        }

        // The spanned label goes on the VIP checkbox, and link movement is enabled only after the
        // text is set.
        binding.secondCheckBox.text = span
        binding.secondCheckBox.enableLinkMovement()
    }

    /**
     * Safe call, so a link tap before setListener does nothing.
     */
    private fun onFinancialIncentiveClick() {
        binding.viewModel?.onFinancialIncentiveLinkClick()
    }

    private fun onVipClubLinkClick() {
        binding.viewModel?.onVipClubLinkClick()
    }

    fun setListener(listener: CheckoutUserViewModel) {
        binding.let {
            it.viewModel = listener
        }
    }

    fun hideSaveOption() {
        binding.firstCheckBox.visibility = GONE
    }

    /**
     * A hidden box never counts. A registered user, whose box prefillFromUser hides, is therefore
     * never reported as opted in, even if the box is checked.
     */
    val isVipClubOptedIn: Boolean
        get() = binding.secondCheckBox.isChecked && binding.secondCheckBox.visibility == VISIBLE

    /**
     * Reads the box even after hideSaveOption has hidden it.
     */
    val isSaveOptionChecked: Boolean
        get() = binding.firstCheckBox.isChecked

    fun isPhoneValid(): Boolean {
        // Checks the field text, which may contain separators added by the formatting watcher,
        // against a fixed length of 10.
        return EmailValidator.isValidPhoneNumber(binding.fourthInputField.text.toString(), 10)
    }

    fun prefillFromUser() {
        // With no current user, or one that is not a DrabeLioUser, nothing is filled and the VIP box
        // keeps its layout visibility.
        val user = AuthManager.getInstance().userSession().currentUser() as? DrabeLioUser
        if (user != null) {
            binding.run {
                secondInputField.setText(user.firstName)
                thirdInputField.setText(user.lastName)
                firstInputField.setText(user.emailAddress)
                // The stored contact number is formatted for the device's default country before
                // it is shown.
                fourthInputField.setText(
                    PhoneNumberUtils.formatNumber(
                        user.contactNumber,
                        Locale.getDefault().country
                    )
                )
                secondCheckBox.setVisible(!with(UserStatusChecker) { user.isRegisteredUser() })
            }
        }
    }

    /**
     * Uses a non-null assertion on the text and returns it with any formatting it holds.
     */
    val phoneNumber: String
        get() = binding.fourthInputField.text!!.toString()

    val phoneNumberEdit: EditText
        get() {
            return binding.fourthInputField
        }

    /**
     * The error is set on the EditText itself, not on a surrounding layout.
     */
    fun showPhoneError() {
        binding.fourthInputField.error = context.getString(R.string.validateNeedPhone)
    }
}
