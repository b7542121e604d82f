/*
 * Builds a registration form whose visible, non-empty fields are gathered into a SubmittedForm and
 * handed to a SignUpPresenter, both for live validation and for submission. Watchers on the name,
 * email, password and birth date fields rebuild the whole request and revalidate after each edit.
 * Other watchers format the name and phone text and are tied to each field's input layout. The
 * presenter answers through SignUpView: it toggles the submit button, shows or hides the
 * validation alert, and reports field errors as a map keyed by property class. The presenter is
 * created in onCreate, attached and started in onStart, and stopped in onStop.
 */
package com.seltatix.drabelio.feature.authentication.signup

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.LayoutIds
import app.StringIds
import app.ViewIds
import base.ActivityNavigator
import base.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.dialogs2.LoadingDialog
import app.location.FormInput
import app.ui.datepicker.DatePickerDialogHelper
import auth.AuthManager
import core.holder.BirthdayAttribute
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import core.holder.ZipCodeAttribute
import errors.ErrorMessageMapper
import messages.MessageDisplay
import logging.Logger
import org.joda.time.LocalDate
import signup.SignUpPresenter
import signup.SignUpPresenterImpl
import signup.SignUpView
import ui.InputLayoutErrorWatcher
import ui.TextFieldFormatter
import validation.InvalidBirthDateError
import validation.InvalidEmailError
import validation.InvalidNameError
import validation.MissingFieldError
import validation.UnderAgeError
import validation.ValidationError
import kotlin.reflect.KClass

open class SignUpActivity : BaseActivity(), SignUpView {

    /**
     * Assigned in onCreate; the watchers and click handlers read it, so they must not fire before
     * then.
     */
    protected lateinit var presenter: SignUpPresenter
    /**
     * One instance is shared by every field whose edits should trigger revalidation.
     */
    protected val formWatcher = FormWatcher()

    /**
     * The current date passed as the default never reaches the list. The birthday is added only
     * when the field has text, and parseBirthDate returns the default only for empty text.
     */
    private fun addBirthDateProperty(userProperties: MutableList<Any>) {
        if (isBirthDateFilled()) {
            val defaultDate = LocalDate.now()
            val birthdate = parseBirthDate(defaultDate)
            userProperties.add(BirthdayAttribute(birthdate))
        }
    }

    private fun setupFormListeners() {
        setToolbarTitle(getString(StringIds.signUpTitle))
        // The formatter inserts separators as the user types; collectUserProperties strips them
        // again, so "(555) 123-4567" is sent as "5551234567".
        findViewById<TextInputEditText>(ViewIds.phoneField).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        findViewById<TextView>(ViewIds.firstNameField).addTextChangedListener(
            TextFieldFormatter(findViewById<TextInputEditText>(ViewIds.firstNameField))
        )
        findViewById<TextView>(ViewIds.lastNameField).addTextChangedListener(
            TextFieldFormatter(findViewById<TextInputEditText>(ViewIds.lastNameField))
        )
        findViewById<TextInputEditText>(ViewIds.firstNameField).addTextChangedListener(formWatcher)
        findViewById<TextInputEditText>(ViewIds.lastNameField).addTextChangedListener(formWatcher)
        findViewById<TextInputEditText>(ViewIds.emailField).addTextChangedListener(formWatcher)
        findViewById<TextInputEditText>(ViewIds.passwordField).addTextChangedListener(formWatcher)
        // The picker fills this field through setText, and that also fires the form watcher, so
        // picking a date revalidates the form.
        findViewById<EditText>(ViewIds.birthDateField).addTextChangedListener(formWatcher)
        findViewById<EditText>(ViewIds.birthDateField).setOnClickListener {
            // Opens the picker at the date already in the field, or at today when the field is
            // empty.
            val initialDate = parseBirthDate(LocalDate.now())
            showDatePicker(initialDate)
        }
        findViewById<Button>(ViewIds.actionButton).setOnClickListener {
            submitRegistration()
        }

        findViewById<TextView>(ViewIds.firstNameField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.firstNameLayout))
        )
        findViewById<TextView>(ViewIds.lastNameField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.lastNameLayout))
        )
        findViewById<TextView>(ViewIds.emailField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.emailAddressLayout))
        )
        findViewById<TextView>(ViewIds.phoneField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.phoneNumberLayout))
        )
        findViewById<TextView>(ViewIds.zipField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.zipCodeLayout))
        )
        findViewById<TextView>(ViewIds.passwordField).addTextChangedListener(
            InputLayoutErrorWatcher(findViewById(ViewIds.passwordLayout))
        )
    }

    /**
     * Chooses the password layout's message from the error's class. The under-age text includes
     * the minimum age from the AuthManager config. Any other type falls back to its own message,
     * and to a generic string when that message is null.
     */
    private fun showErrorFor(errorDescription: ValidationError) {
        findViewById<TextInputLayout>(ViewIds.passwordLayout).error = when (errorDescription) {
            is UnderAgeError -> getString(
                StringIds.underAgeError,
                AuthManager.getInstance().config.minimumAge
            )
            is InvalidEmailError -> getString(StringIds.invalidEmailError)
            is InvalidNameError -> getString(StringIds.invalidNameError)
            is InvalidBirthDateError -> getString(StringIds.invalidBirthDateError)
            is MissingFieldError -> getString(StringIds.missingFieldError)
            else -> errorDescription.message ?: getString(StringIds.genericError)
        }
    }

    override fun showError(e: Throwable) {
        val errorMessage = ErrorMessageMapper.map(this, e)
        MessageDisplay.show(this, errorMessage)
    }

    /**
     * For most fields only the presence of the key matters, and it sets that field's fixed
     * message; only the password entry's value is read to pick its text. Nothing here clears a
     * layout error for fields absent from the map.
     */
    override fun showValidationErrors(errors: Map<KClass<out Any>, ValidationError>) {
        Logger.log("showValidationAlert($errors)")
        findViewById<LinearLayout>(ViewIds.validationAlert).visibility = View.VISIBLE
        if (errors.containsKey(FirstNameProperty::class)) showFirstNameError()
        if (errors.containsKey(LastNameProperty::class)) showLastNameError()
        if (errors.containsKey(EmailProperty::class)) showEmailError()
        if (errors.containsKey(BirthdayAttribute::class)) showBirthDateError()
        if (errors.containsKey(CurrentPasswordInput::class)) {
            errors[CurrentPasswordInput::class]?.let { showErrorFor(it) }
        }
        if (errors.containsKey(PhoneProperty::class)) showPhoneError()
        if (errors.containsKey(ZipCodeAttribute::class)) showZipError()
    }

    /**
     * Builds a fresh list on each call, so validation and submission both see the current field
     * contents.
     */
    open fun createRegistrationRequest(): FormInput = SubmittedForm(
        ArrayList<Any>().also { collectUserProperties(it) }
    )

    /**
     * Open so subclasses can change which properties are sent. A field counts only when it is
     * visible and non-empty, and properties are added in the order first name, last name,
     * password, email, phone, zip code, birthday.
     */
    open fun collectUserProperties(userProperties: MutableList<Any>) {
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.firstNameField))) {
            userProperties.add(FirstNameProperty(findViewById<TextInputEditText>(ViewIds.firstNameField).text!!.toString()))
        }
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.lastNameField))) {
            userProperties.add(LastNameProperty(findViewById<TextInputEditText>(ViewIds.lastNameField).text!!.toString()))
        }
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.passwordField))) {
            userProperties.add(CurrentPasswordInput(findViewById<TextInputEditText>(ViewIds.passwordField).text!!.toString()))
        }
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.emailField))) {
            userProperties.add(EmailProperty(findViewById<TextInputEditText>(ViewIds.emailField).text!!.toString()))
        }
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.phoneField))) {
            // The regex removes every run of non-digit characters, leaving only the digits.
            userProperties.add(PhoneProperty(findViewById<TextInputEditText>(ViewIds.phoneField).text!!.toString().replace("[^\\d]+".toRegex(), "")))
        }
        if (isFieldFilled(findViewById<TextInputEditText>(ViewIds.zipField))) {
            userProperties.add(ZipCodeAttribute(findViewById<TextInputEditText>(ViewIds.zipField).text!!.toString()))
        }
        addBirthDateProperty(userProperties)
    }

    /**
     * Returns defaultValue for an empty field. Otherwise the text is parsed with the presenter's
     * formatter, so it must be in the format onDatePicked writes.
     */
    open fun parseBirthDate(defaultValue: LocalDate): LocalDate {
        val dateText = findViewById<EditText>(ViewIds.birthDateField).text!!.toString()
        var date = defaultValue
        if (!TextUtils.isEmpty(dateText)) {
            // The parsed date always gets the fixed default birth year.
            date = presenter.dateFormatter().parse(dateText).withYear(1904)
        }
        return date
    }

    fun showDatePicker(day: LocalDate?) {
        // A null day falls back to the current date.
        val today = day ?: LocalDate()
        DatePickerDialogHelper.showDatePicker(this, this::onDatePicked,
            StringIds.birthDatePickerTitle, today,
            DatePickerDialogHelper.DatePickerConfig(true, true, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        openNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.signUpLayout)
        presenter = createPresenter()
        setupFormListeners()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.start()
        validateForm()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    private fun onDatePicked(picker: DatePicker?, date: LocalDate) {
        // Uses the same presenter formatter that parseBirthDate parses with, so a picked date
        // reads back as the same month and day.
        findViewById<EditText>(ViewIds.birthDateField).setText(presenter.dateFormatter().format(date))
    }

    private fun showBirthDateError() {
        findViewById<TextInputLayout>(ViewIds.birthDateLayout).error = getString(StringIds.birthDateError)
    }

    private fun showFirstNameError() {
        findViewById<TextInputLayout>(ViewIds.firstNameLayout).error = getString(StringIds.firstNameError)
    }

    private fun showLastNameError() {
        findViewById<TextInputLayout>(ViewIds.lastNameLayout).error = getString(StringIds.lastNameError)
    }

    private fun showPhoneError() {
        findViewById<TextInputLayout>(ViewIds.phoneNumberLayout).error = getString(StringIds.phoneError)
    }

    private fun showZipError() {
        findViewById<TextInputLayout>(ViewIds.zipCodeLayout).error = getString(StringIds.zipError)
    }

    private fun showEmailError() {
        findViewById<TextInputLayout>(ViewIds.emailAddressLayout).error = getString(StringIds.emailError)
    }

    override fun hasNavigationIcon() = true

    open fun finishScreen() {
        finish()
    }

    override fun disableSubmit() {
        findViewById<Button>(ViewIds.actionButton).isEnabled = false
    }

    open fun createPresenter(): SignUpPresenter {
        return SignUpPresenterImpl()
    }

    open fun isBirthDateFilled(): Boolean {
        // Unlike isFieldFilled, this also accepts an INVISIBLE field; only GONE excludes it.
        return findViewById<EditText>(ViewIds.birthDateField).visibility != View.GONE && !TextUtils.isEmpty(findViewById<EditText>(ViewIds.birthDateField).text!!.toString())
    }

    override fun enableSubmit() {
        findViewById<Button>(ViewIds.actionButton).isEnabled = true
    }

    open fun submitRegistration() {
        // Submission builds its request with the same method that validation uses, so both see
        // identical properties.
        presenter.submit(createRegistrationRequest())
    }

    override fun showProgress() {
        LoadingDialog.showFor(this, getString(StringIds.signingUpMessage))
    }

    override fun hideProgress() {
        LoadingDialog.dismissCurrent()
    }

    override fun openNextScreen() {
        ActivityNavigator.navigateToNext(this)
    }

    override fun closeAfterDelay() {
        // Runs finishScreen through the loading dialog helper rather than finishing directly.
        LoadingDialog.dismissThen(Runnable(this::finishScreen))
    }

    override fun hideValidationAlert() {
        findViewById<LinearLayout>(ViewIds.validationAlert).visibility = View.GONE
    }

    open fun validateForm() {
        presenter.validate(createRegistrationRequest())
    }

    inner class FormWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Every edit rebuilds the whole request and revalidates it, not just the field that
            // changed.
            validateForm()
        }
    }

    companion object {
        /**
         * Returns false for a null view, for an INVISIBLE or GONE view, and for empty text.
         * Whitespace-only text counts as filled, because TextUtils.isEmpty checks only for null or
         * zero length.
         */
        fun isFieldFilled(view: TextView?): Boolean {
            return view != null && view.visibility == View.VISIBLE && !TextUtils.isEmpty(view.text.toString())
        }
    }
}
