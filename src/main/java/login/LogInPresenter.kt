package login

import android.content.Intent
import app.auth.common.AuthMethod
import app.auth.resolver.AuthMethodResolver
import app.location.FormInput
import app.location.UserProfile
import app.ui.BasePresenter
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.BasketIdUserProperty
import com.seltatix.nomnomsdk.auth.DrabeLioAuthException
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.SubmittedForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import validation.EmailValidator

/**
 * Drives the log-in screen: checks the two fields, signs in through the application's user
 * repository (email and password, or a social sign-in's form) off the main thread, and reports
 * back to the view.
 */
open class LogInPresenter : BasePresenter<LogInView>() {

    private val scope = CoroutineScope(Dispatchers.Main)

    fun start() {
        view?.hideLoading()
    }

    /** The button is enabled only for a well-formed email and a password; a malformed email is marked. */
    fun validate(email: String, password: String) {
        val emailValid = EmailValidator.isValidEmail(email)
        if (email.isNotEmpty() && !emailValid) view?.showEmailError()
        if (emailValid && password.isNotEmpty()) view?.enableLoginButton() else view?.disableLoginButton()
    }

    fun logIn(email: String, password: String, basketId: String?) {
        when {
            !EmailValidator.isValidEmail(email) -> view?.showEmailError()
            password.isEmpty() -> view?.showPasswordError()
            else -> {
                val fields = mutableListOf<Any>(EmailProperty(email), CurrentPasswordInput(password))
                basketId?.let { fields.add(BasketIdUserProperty(it)) }
                view?.showLoading()
                signIn(SubmittedForm(fields))
            }
        }
    }

    fun logInWithSocial(formInput: FormInput) = signIn(formInput)

    private fun signIn(formInput: FormInput) {
        scope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    DrabeLioApplication.getInstance().userRepository.signIn(formInput)
                }
                logIn(user, resolveAuthMethod(formInput))
            } catch (e: Exception) {
                // The screen reads the API's refusal as the cause of the SDK's error.
                view?.showError(DrabeLioAuthException(message = e.message ?: "", cause = e))
            }
        }
    }

    /** The user is signed in; subclasses sync it elsewhere first and then call this. */
    protected open fun logIn(user: UserProfile, authMethod: AuthMethod) {
        scope.launch { view?.onLoginSuccess() }
    }

    open fun resolveAuthMethod(userProperties: FormInput): AuthMethod = AuthMethodResolver.resolve(userProperties)

    fun onRegisterClicked() {
        view?.openSignUp()
    }

    fun onGuestClicked() {
        view?.openMainMenu()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
