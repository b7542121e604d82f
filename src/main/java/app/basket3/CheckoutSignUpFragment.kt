/*
 * Collects sign-up choices from a guest who has just placed an order and passes them to a
 * UserAnalyticsSync presenter, for which this fragment also acts as the LoadingView. The guest's
 * name, email, phone and the order id come from arguments written by newInstance. The form adds
 * checkbox states and passwords, plus store, zip and birth date while the fan-club box is checked.
 * Each watched edit, date pick, checkbox change or store pick rebuilds the whole property list and
 * sends it through onFormChanged, and the submit button sends the same list through signUp. The
 * presenter is created in onCreate, attached in onStart and detached in onStop, and answers
 * through the LoadingView overrides, such as showFilters for field errors.
 */
package app.basket3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.navigation.fragment.findNavController
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.nomnomsdk.auth.AuthFlagSetting
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.nomnomsdk.auth.AuthFlagConfig
import com.seltatix.nomnomsdk.auth.OrderIdUserProperty
import app.analytics.AnalyticsEvents as AnalyticsTracker
import app.analytics.LinkLauncher
import app.analytics.MParticleEventLogger
import app.location.FormInput
import app.location.UserProfile
import app.parcel.ModelSerializer
import app.model.common.DataSourceMode
import app.di.GlobalNavDirections
import app.di.StoreCache
import app.databinding2.FragmentCheckoutSignupBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.views.LoadingView
import app.checkout.order.BasketUtils
import app.checkout.order.enableLinkMovement
import app.ui.datepicker.DatePickerDialogHelper
import core.holder.BirthdayAttribute
import core.holder.BooleanFlagHolder
import core.holder.BooleanValueHolder
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import core.holder.ZipCodeAttribute
import auth.AuthManager
import validation.DigitError
import validation.LowerCaseError
import validation.MinLengthError
import validation.PasswordValidationError
import validation.SpecialCharacterError
import validation.UpperCaseError
import spans.ClickableSpanHelper
import app.errors.ErrorClearingTextWatcher
import errors.ErrorMessageMapper
import ui.animateVisibility
import org.joda.time.LocalDate
import app.location.request.StoreRequest
import javax.inject.Inject

class CheckoutSignUpFragment : BaseCheckoutFragment(), LoadingView {

    /**
     * One watcher is shared by the two password fields and the zip field, so each change there
     * re-sends the whole form. The birth date field is not watched, because only the date picker
     * fills it.
     */
    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Runs after every change, so binding and presenter must already be set; both hold
            // once onViewCreated has attached the watcher.
            refreshUserProperties()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NO OP
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // NO OP
        }
    }
    lateinit var binding: FragmentCheckoutSignupBinding
    /**
     * Assigned in onCreate, before any view callback can reach it.
     */
    lateinit var presenter: UserAnalyticsSync
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    @Inject
    lateinit var storeRepository: StoreCache


    /**
     * Callback for DatePickerDialogHelper. The date is written as text into firstNameField, which
     * holds the birth date in this layout. The form is then re-sent by hand, since no text watcher
     * is on that field.
     */
    private fun onDatePicked(v: DatePicker?, date: LocalDate) {
        binding.firstNameField.setText(presenter.dateFormatter().format(date))
        refreshUserProperties()
    }

    /**
     * When no date could be read, the dialog opens on today's date.
     */
    private fun showBirthDatePicker(date: LocalDate?) {
        DatePickerDialogHelper.showDatePicker(
            requireContext(), ::onDatePicked, R.string.authentication_date_select_b_day, date ?: LocalDate(),
            DatePickerDialogHelper.DatePickerConfig(true, true, false)
        )
    }

    /**
     * Reads the birth date back with the same presenter formatter that wrote it. An empty field
     * returns default; otherwise the result is whatever parse returns. The text must be non-null,
     * or the !! throws.
     */
    private fun getBirthDate(default: LocalDate): LocalDate? {
        val dobValue = binding.firstNameField.text!!.toString()
        return if (TextUtils.isEmpty(dobValue)) {
            default
        } else {
            presenter.dateFormatter().parse(dobValue)
        }
    }

    /**
     * Throws if the guest user argument is missing or if any of its name, email or phone fields is
     * null. Favorite store, zip, a picked birth date and the remember flag are only sent while the
     * fan-club box is checked. An empty zip field still adds an empty ZipCodeAttribute, because only
     * a null text is skipped.
     */
    private fun addUserProperties(userProperties: MutableList<Any>) {
        val guestUser = guestUser!!
        val orderId = orderId
        // Entries go in this order: order id, the four guest fields, three checkbox flags, the
        // fan-club extras, then passwords. Example: with the fan-club box unchecked and both
        // passwords typed, the list has 5 + 3 + 2 = 10 entries. With it checked and a store, zip
        // and birth date set, it has 14.
        userProperties.add(OrderIdUserProperty(orderId))
        userProperties.add(FirstNameProperty(guestUser.firstName!!))
        userProperties.add(LastNameProperty(guestUser.lastName!!))
        userProperties.add(EmailProperty(guestUser.emailAddress!!))
        userProperties.add(PhoneProperty(guestUser.contactNumber!!))
        // The fan-club box feeds both BooleanValueHolder and AuthFlagSetting, while the SMS box
        // feeds BooleanFlagHolder.
        userProperties.add(BooleanValueHolder(binding.marketingCheckBox.isChecked()))
        userProperties.add(BooleanFlagHolder(binding.signUpCheckBox.isChecked()))
        userProperties.add(AuthFlagSetting(binding.marketingCheckBox.isChecked));
        if (binding.marketingCheckBox.isChecked) {
            binding.favoriteStoreSelection.store?.let {
                userProperties.add(
                    FavoriteStoreUserProperty(
                        it.id
                    )
                )
            }
            zipCode?.let { userProperties.add(ZipCodeAttribute(it)) }
            if (AppSignUpActivity.isFieldFilled(binding.firstNameField)) {
                // Today is passed as the fallback, though the field is already known to be filled
                // at this point.
                getBirthDate(LocalDate.now())?.let { userProperties.add(BirthdayAttribute(it)) }
            }
            userProperties.add(AuthFlagConfig(binding.rememberCheckBox.isChecked))
        }
        // confirmPasswordField text goes out as CurrentPasswordInput and passwordField text as
        // ConfirmPasswordInput. showFilters and the error-clearing watchers follow the same
        // pairing. An empty field adds nothing.
        if (AppSignUpActivity.isFieldFilled(binding.confirmPasswordField)) {
            userProperties.add(CurrentPasswordInput(binding.confirmPasswordField.text!!.toString()))
        }
        if (AppSignUpActivity.isFieldFilled(binding.passwordField)) {
            userProperties.add(
                ConfirmPasswordInput(
                    binding.passwordField.text.toString()
                )
            )
        }
    }

    /**
     * Makes the privacy-policy text open the second link and the terms-of-use text open the third.
     * enableLinkMovement is what lets taps on the spans reach these lambdas.
     */
    private fun setupTermsAndConditions() {
        val linkPolicyTermsAndConditions =
            getString(R.string.app_sign_up_privacy_policy_link_text)
        val linkTermsOfUse =
            getString(R.string.app_sign_up_terms_of_use)
        val signUpTermsAndConditionsText =
            getString(R.string.signupReceiveTermsCondt)
        val spanTermsAndConditionsString = SpannableString(signUpTermsAndConditionsText)
        ClickableSpanHelper.addClickableSpan(
            spanTermsAndConditionsString,
            signUpTermsAndConditionsText,
            linkPolicyTermsAndConditions
        ) {
            LinkLauncher.openSecondLink(requireActivity())
        }
        ClickableSpanHelper.addClickableSpan(
            spanTermsAndConditionsString,
            signUpTermsAndConditionsText,
            linkTermsOfUse
        ) {
            LinkLauncher.openThirdLink(requireActivity())
        }
        binding.termsText.text = spanTermsAndConditionsString
        binding.termsText.enableLinkMovement()
    }

    /**
     * The mismatch error shows on phoneLayout. The passwordField watcher added in onViewCreated
     * clears it on the next edit.
     */
    private fun showPasswordMismatchError() {
        binding.phoneLayout.error = getString(R.string.password_confirm_password_do_not_match)
        binding.passwordField.announceForAccessibility(getString(R.string.password_confirm_password_do_not_match))
    }

    /**
     * The zip error shows on birthdayLayout and is cleared by the watcher on lastNameField.
     */
    private fun showZipCodeError() {
        binding.birthdayLayout.error = getString(R.string.authentication_invalid_zip_code)
        binding.lastNameField.announceForAccessibility(getString(R.string.authentication_invalid_zip_code))
    }

    /**
     * Builds a new list on every call, so the presenter always receives the full current form and
     * never just the changed part.
     */
    private fun buildUserProperties(): FormInput {
        val userProperties = mutableListOf<Any>()
        addUserProperties(userProperties)
        return SubmittedForm(userProperties)
    }

    private fun refreshUserProperties() {
        presenter.onFormChanged(buildUserProperties())
    }

    /**
     * Sends the same content as a refresh, but routes it to signUp.
     */
    private fun submitSignUp() {
        presenter.signUp(buildUserProperties())
    }

    /**
     * The fan-club checkbox label itself carries two links, to the first and fourth links.
     */
    private fun setupFanClubTerms() {
        val linkGetToKnowConsulereg =
            getString(R.string.signup_join_vip_financial_incentives_link)
        val linkTerms =
            getString(R.string.signup_join_vip_terms_link)
        val signUpTermsAndConditionsText =
            getString(R.string.signup_join_vip_text)
        val spanTerms = SpannableString(signUpTermsAndConditionsText)
        ClickableSpanHelper.addClickableSpan(
            spanTerms,
            signUpTermsAndConditionsText,
            linkGetToKnowConsulereg
        ) {
            LinkLauncher.openFirstLink(requireActivity())
        }
        ClickableSpanHelper.addClickableSpan(spanTerms, signUpTermsAndConditionsText, linkTerms) {
            LinkLauncher.openFourthLink(requireActivity())
        }
        binding.marketingCheckBox.text = spanTerms
        binding.marketingCheckBox.enableLinkMovement()
    }

    /**
     * The single SMS link opens the third link, the same target as terms of use.
     */
    private fun setupSmsTerms() {
        val linkSmsTerms =
            getString(R.string.signup_sms_terms_copy)
        val textSms =
            getString(R.string.signupReceiveSmsText)
        val spanSms = SpannableString(textSms)
        ClickableSpanHelper.addClickableSpan(spanSms, textSms, linkSmsTerms) {
            LinkLauncher.openThirdLink(requireActivity())
        }
        binding.signUpCheckBox.text = spanSms
        binding.signUpCheckBox.enableLinkMovement()
    }

    /**
     * lastNameField carries the zip code. The result is null only for null text; an empty field
     * gives an empty string.
     */
    private val zipCode: String?
        get() = binding.lastNameField.text?.toString()

    /**
     * Unwrapped again on every read from the Parcelable stored by newInstance. It is null when
     * that argument is absent.
     */
    private val guestUser: UserProfile?
        get() = ModelSerializer.unwrap(arguments?.getParcelable<Parcelable>(guestUserKey)) as UserProfile?

    private val orderId: String
        get() = arguments?.getString(orderIdKey)
            ?: throw IllegalStateException("OrderId is missing")

    /**
     * Every call both dismisses the dialog and navigates to the complete-order screen.
     */
    override fun hideLoading() {
        showContent()
        findNavController().navigate(
            GlobalNavDirections.navActionGlobalCompleteOrder()
        )
    }

    override  fun showLoading() {
        LoadingDialog.showFor(activity, getString(R.string.pleaseWait))
    }

    override  fun showError(e: Throwable) {
        // The Throwable is turned into a user-facing message before it is shown.
        ActivityMessenger.showMessage(activity, ErrorMessageMapper.getMessage(requireActivity(), e))
    }

    override  fun showEmpty() {
        // showEmpty enables the submit button and hideProgress disables it.
        binding.submitButton.isEnabled = true
    }

    override  fun showContent() {
        LoadingDialog.dismissCurrent()
    }

    override  fun hideContent() {
        BasketUtils.adjustWindowForKeyboard(activity)
    }

    override  fun retry() {
        // Clears only the two password field errors; the zip error is cleared by its text watcher.
        binding.confirmPasswordField.error = null
        binding.passwordField.error = null
    }

    override  fun hideProgress() {
        binding.submitButton.isEnabled = false
    }

    override fun showFilters(errors: MutableMap<*,*>) {
        // Keys are the KClass objects of the property types. Only the current-password entry's
        // value is read, as a PasswordValidationError; a null value shows nothing. Keys other than
        // these three are ignored.
        if (errors.containsKey(CurrentPasswordInput::class)) {
            (errors[CurrentPasswordInput::class] as PasswordValidationError?)?.let { showPasswordError(it) }
        }
        if (errors.containsKey(ConfirmPasswordInput::class)) {
            showPasswordMismatchError()
        }
        if (errors.containsKey(ZipCodeAttribute::class)) {
            showZipCodeError()
        }
    }

    private fun showPasswordError(errorDescription: PasswordValidationError) {
        // zipLayout holds the current-password error in this layout. Subtypes not listed fall
        // through to the generic text.
        binding.zipLayout.error = when (errorDescription) {
            is MinLengthError -> {
                getString(
                    R.string.authentication_invalid_password_min_length_long,
                    AuthManager.getInstance().config.minPasswordLength
                )
            }
            is LowerCaseError -> {
                getString(R.string.authentication_lower_case_required_description)
            }
            is UpperCaseError -> {
                getString(R.string.authentication_upper_case_required_description)
            }
            is SpecialCharacterError -> {
                getString(R.string.authentication_special_character_required_description)
            }
            is DigitError -> {
                getString(R.string.authentication_digits_required_description)
            }
            else -> {
                getString(R.string.authentication_wrong_password_validation_description)
            }
        }
    }

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. binding is set here and must exist before onViewCreated uses
        // it.
        binding = FragmentCheckoutSignupBinding.inflate(inflater)
        return binding.root
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mParticleAnalytics and storeRepository must be injected before this point, because
        // reading an unset lateinit throws.
        presenter = UserAnalyticsSync(
            mParticleAnalytics,
            storeRepository
        )
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitButton.setOnClickListener { submitSignUp() }
        with(binding) {
            confirmPasswordField.addTextChangedListener(textWatcher)
            passwordField.addTextChangedListener(textWatcher)
        }
        setupTermsAndConditions()
        setupSmsTerms()
        setupFanClubTerms()
        // The picker opens on the date currently in the field, or on today when the field is
        // empty.
        binding.firstNameField.setOnClickListener { showBirthDatePicker(getBirthDate(LocalDate.now())) }
        binding.favoriteStoreSelection.listener = object : FavoriteStoreSelectionView.SelectionListener {
            override fun onStoreClick() {
                val intent = SelectFavoriteStoreActivity.createIntent(requireContext())
                // The result comes back in onActivityResult, matched by FAV_STORE_REQUEST_CODE.
                startActivityForResult(intent, FAV_STORE_REQUEST_CODE)
            }
        }
        binding.marketingCheckBox.setOnCheckedChangeListener { _,
                                                                 isChecked ->
            binding.footerContainer.animateVisibility(isChecked)
            refreshUserProperties()
            if (isChecked) {
                // Analytics fires only when the box is checked, not when it is unchecked.
                AnalyticsTracker.logLoyaltyClubJoinStart()
            }
        }
        binding.lastNameField.addTextChangedListener(textWatcher)
        // Each ErrorClearingTextWatcher gets the layout that shows that field's error, matching
        // the pairing used in showFilters.
        binding.lastNameField.addTextChangedListener(ErrorClearingTextWatcher(binding.birthdayLayout))
        binding.confirmPasswordField.addTextChangedListener(
            ErrorClearingTextWatcher(
                binding.zipLayout
            )
        )
        binding.passwordField.addTextChangedListener(
            ErrorClearingTextWatcher(
                binding.phoneLayout
            )
        )

    }

    override  fun onStart() {
        super.onStart()
        // Paired with detachView in onStop, so the view is attached only while the fragment is
        // started.
        presenter.attachView(this)
        presenter.start()
    }

    override  fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FAV_STORE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The store is looked up from the cache only. If the id is missing or not cached,
                // the current selection is kept, but the form is still re-sent for any OK result.
                // Results that are not OK are dropped without calling super.
                val storeId = data?.getStringExtra("store_id_key")
                if (storeId != null) {
                    val store = DrabeLioApplication.sessionComponent.dataManager()
                        .fetch(StoreRequest(storeId), DataSourceMode.CACHE) as Store?
                    if (store != null) {
                        binding.favoriteStoreSelection.store = store
                    }
                }
                refreshUserProperties()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        // Request code for picking a favorite store
        private const val FAV_STORE_REQUEST_CODE = 321
        /**
         * Public keys: newInstance writes them and the guestUser and orderId getters read them.
         */
        val guestUserKey = "CheckoutSignUpFragment.guestUser"
        val orderIdKey = "CheckoutSignUpFragment.orderId"
        fun newInstance(
            guestUser: UserProfile,
            orderId: String
        ): CheckoutSignUpFragment {
            val fragment = CheckoutSignUpFragment()
            val args = Bundle()
            // UserProfile is wrapped into a Parcelable to fit in the Bundle; the guestUser getter
            // unwraps it.
            args.putParcelable(guestUserKey, ModelSerializer.wrap(guestUser))
            args.putString(orderIdKey, orderId)
            fragment.arguments = args
            return fragment
        }
    }
}
