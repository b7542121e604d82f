package app.views

import app.auth.common.AuthMethod
import app.auth2.PasswordValidator
import app.location.FormInput
import app.location.UserProfile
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
import validation.ValidationError
import validation.ValidationResult

/**
 * Drives a sign-up form shown as a LoadingView: submit is offered while the form is eligible
 * (showEmpty) and withheld otherwise (hideProgress); on submit the entries are checked (errors go to
 * showFilters), then the account is created through the application's user repository, off the main
 * thread, and the subclass hears of the new user before the view's hideLoading.
 */
abstract class UserSyncBase {

    private val scope = CoroutineScope(Dispatchers.Main)
    private var view: LoadingView? = null

    abstract fun defaultAttributes(birthday: LocalDate?): ValidationResult

    abstract fun isEligible(userProperties: FormInput): Boolean

    fun attachView(view: LoadingView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun start() {
        view?.hideProgress()
    }

    fun dateFormatter() = SignUpPresenter.BirthDateFormat()

    fun onFormChanged(userProperties: FormInput) {
        if (isEligible(userProperties)) view?.showEmpty() else view?.hideProgress()
    }

    /** The password's rules, a given zip code of five digits, then the subclass's own checks. */
    open fun mapUserProperties(userProperties: FormInput): ValidationResult {
        var result = PasswordValidator.validatePassword(userProperties.get(CurrentPasswordInput::class) as String? ?: "")
        val zip = userProperties.get(ZipCodeAttribute::class) as String?
        if (zip != null && !(zip.length == 5 && zip.all { it.isDigit() })) {
            result = result.merge(ValidationResult.invalid(ZipCodeAttribute::class, ValidationError()))
        }
        return result.merge(defaultAttributes(userProperties.get(BirthdayAttribute::class) as LocalDate?))
    }

    open fun onUserIdentified(user: UserProfile, authMethod: AuthMethod, newUserProperties: FormInput) {
    }

    fun signUp(userProperties: FormInput) {
        val result = mapUserProperties(userProperties)
        if (!result.isValid()) {
            view?.showFilters(result.errors())
            return
        }
        view?.showLoading()
        scope.launch {
            try {
                val user = withContext(Dispatchers.IO) { DrabeLioApplication.getInstance().userRepository.signUp(userProperties) }
                onUserIdentified(user, AuthMethod.EMAIL, userProperties)
                view?.hideLoading()
            } catch (e: Exception) {
                view?.showContent()
                view?.showError(e)
            }
        }
    }
}
