/*
 * The log-in screen's callbacks: loading, field errors, the button's state, a failure, and the
 * screens it opens or closes.
 */
package login

/** The log-in screen as LogInPresenter drives it. */
interface LogInView {
    fun showLoading()
    fun hideLoading()
    fun showError(e: Throwable)
    fun showEmailError()
    fun showPasswordError()
    fun enableLoginButton()
    fun disableLoginButton()
    fun onLoginSuccess()
    fun openMainMenu()
    fun openSignUp()
    fun openSocialLogin()
    fun finishActivity()
}
