/*
 * The screen calls the presenter makes: errors, the submit button's state, progress around the
 * sign-up, and moving on after success.
 */
package signup

import validation.ValidationError
import kotlin.reflect.KClass

/** The sign-up form as SignUpPresenter drives it. */
interface SignUpView {
    fun showError(e: Throwable)
    /**
     * Keys are the property classes of the entries that failed, each with its error.
     */
    fun showValidationErrors(errors: Map<KClass<out Any>, ValidationError>)
    fun hideValidationAlert()
    fun enableSubmit()
    fun disableSubmit()
    fun showProgress()
    fun hideProgress()
    fun openNextScreen()
    fun closeAfterDelay()
}
