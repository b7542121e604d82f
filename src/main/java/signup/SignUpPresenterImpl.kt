/*
 * The view is attached first, and start clears any shown alert. validate runs on each change to
 * toggle submit, and submit checks everything before the IO call. stop drops the view, so a
 * sign-up that finishes later updates nothing on screen.
 */
package signup

import app.auth2.PasswordValidator
import app.profile2.InputValidator
import app.location.FormInput
import auth.AuthManager
import com.seltatix.apps.stock.DrabeLioApplication
import core.holder.BirthdayAttribute
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PhoneProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.Years
import validation.EmailValidator
import validation.InvalidBirthDateError
import validation.InvalidEmailError
import validation.MissingFieldError
import validation.PasswordValidationError
import validation.UnderAgeError
import validation.ValidationError
import kotlin.reflect.KClass

/**
 * The sign-up form's rules: submit is offered once every required entry (names, email, password,
 * phone) is given; on submit each entry is checked and the account is created through the
 * application's user repository, off the main thread.
 */
class SignUpPresenterImpl : SignUpPresenter {

    /**
     * validate and errorsOf both read this list, so an entry added here is needed both for
     * enabling submit and for passing the check.
     */
    private val required = listOf(FirstNameProperty::class, LastNameProperty::class, EmailProperty::class,
        CurrentPasswordInput::class, PhoneProperty::class)
    /**
     * Main dispatcher: the work after withContext resumes on the main thread, where the view calls
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var view: SignUpView? = null

    override fun attach(view: SignUpView) {
        this.view = view
    }

    override fun start() {
        view?.hideValidationAlert()
    }

    override fun stop() {
        view = null
    }

    override fun dateFormatter() = SignUpPresenter.BirthDateFormat()

    override fun validate(request: FormInput) {
        // Only presence is checked here; the format checks wait for submit.
        if (required.all { request.has(it) }) view?.enableSubmit() else view?.disableSubmit()
    }

    private fun errorsOf(request: FormInput): Map<KClass<out Any>, ValidationError> {
        val errors = mutableMapOf<KClass<out Any>, ValidationError>()
        // Each missing required entry maps to MissingFieldError, keyed by its property class.
        required.filterNot { request.has(it) }.forEach { errors[it] = MissingFieldError }
        (request.get(EmailProperty::class) as String?)?.let {
            if (!EmailValidator.isValidEmail(it)) errors[EmailProperty::class] = InvalidEmailError
        }
        (request.get(CurrentPasswordInput::class) as String?)?.let { password ->
            PasswordValidator.validatePassword(password).errors().values.firstOrNull()?.let {
                errors[CurrentPasswordInput::class] =
                    ValidationError(InputValidator.getErrorMessage(DrabeLioApplication.getInstance(), it as PasswordValidationError))
            }
        }
        (request.get(BirthdayAttribute::class) as LocalDate?)?.let {
            // A future birth date is invalid and is not also checked for age.
            if (it.isAfter(LocalDate.now())) {
                errors[BirthdayAttribute::class] = InvalidBirthDateError
            } else if (Years.yearsBetween(it, LocalDate.now()).years < AuthManager.getInstance().config.minimumAge) {
                errors[BirthdayAttribute::class] = UnderAgeError
            }
        }
        return errors
    }

    override fun submit(request: FormInput) {
        val errors = errorsOf(request)
        // Any error stops the submit before the progress shows, and the view gets the whole map.
        if (errors.isNotEmpty()) {
            view?.showValidationErrors(errors)
            return
        }
        view?.hideValidationAlert()
        view?.showProgress()
        scope.launch {
            try {
                // The sign-up call runs on the IO dispatcher; any exception it throws lands in the
                // catch below.
                withContext(Dispatchers.IO) { DrabeLioApplication.getInstance().userRepository.signUp(request) }
                view?.hideProgress()
                view?.openNextScreen()
            } catch (e: Exception) {
                // Progress is hidden on both paths. After stop the view is null, so neither path
                // shows anything.
                view?.hideProgress()
                view?.showError(e)
            }
        }
    }
}
