package app.views

import app.auth.common.AuthMethod
import app.auth.resolver.AuthMethodResolver
import app.auth2.PasswordValidator
import app.location.FormInput
import app.location.UserProfile
import app.ui.BasePresenter
import com.seltatix.apps.stock.DrabeLioApplication
import core.holder.BirthdayAttribute
import core.holder.CurrentPasswordInput
import core.holder.ZipCodeAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import signup.SignUpPresenter
import validation.ValidationResult

/**
 * Presenter of the sign-up offered after a guest order (CheckoutSignUpFragment): it follows the
 * form as it changes and, on submit, checks it, creates the account through the application's user
 * repository and hands the new user to [onUserIdentified]. The screen is a LoadingView: showEmpty
 * enables the submit button and hideProgress disables it, retry clears the marked fields and
 * showFilters marks the failing ones by their classes; showLoading and hideLoading frame the
 * sign-up (hideLoading moves on), showContent and showError end a failed one.
 */
abstract class UserSyncBase : BasePresenter<LoadingView>() {

    private val scope = CoroutineScope(Dispatchers.Main)

    /** Failures of the birth date, when the form carries one; none here. */
    open fun defaultAttributes(birthday: LocalDate?): ValidationResult = ValidationResult.valid()

    /** Whether the form holds everything the sign-up needs. */
    abstract fun isEligible(userProperties: FormInput): Boolean

    /** The failing fields: the password's rules, a zip code that is not five digits, the birth date's. */
    open fun mapUserProperties(userProperties: FormInput): ValidationResult {
        val password = userProperties.get(CurrentPasswordInput::class) as String?
        val zip = userProperties.get(ZipCodeAttribute::class) as String?
        var result = password?.let { PasswordValidator.validatePassword(it) } ?: ValidationResult.valid()
        if (zip != null && !(zip.length == 5 && zip.all { it.isDigit() })) {
            result = result.merge(ValidationResult.invalid(ZipCodeAttribute::class, zip))
        }
        return result.merge(defaultAttributes(userProperties.get(BirthdayAttribute::class) as LocalDate?))
    }

    /** The account exists; subclasses report it elsewhere first. */
    open fun onUserIdentified(user: UserProfile, authMethod: AuthMethod, newUserProperties: FormInput) {
    }

    fun dateFormatter() = SignUpPresenter.BirthDateFormat()

    fun start() {
        view?.hideProgress()
    }

    /** An edit clears the marked fields; the submit button is on once the form is complete. */
    fun onFormChanged(userProperties: FormInput) {
        view?.retry()
        if (isEligible(userProperties)) view?.showEmpty() else view?.hideProgress()
    }

    fun signUp(userProperties: FormInput) {
        val errors = mapUserProperties(userProperties).errors()
        if (errors.isNotEmpty() || !isEligible(userProperties)) {
            view?.showFilters(errors)
            return
        }
        view?.showLoading()
        scope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    DrabeLioApplication.getInstance().userRepository.signUp(userProperties)
                }
                onUserIdentified(user, AuthMethodResolver.resolve(userProperties), userProperties)
                view?.hideLoading()
            } catch (e: Exception) {
                view?.showContent()
                view?.showError(e)
            }
        }
    }
}
