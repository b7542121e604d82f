/*
 * Runs the email/password and social log-in screen, passing form input to a LogInPresenter and
 * acting on the LogInView callbacks this activity implements. onCreate inflates the binding and
 * wires the listeners. onStart attaches the presenter and validates the current fields, and onStop
 * detaches it, so the presenter has a view only between those two calls. Social sign-in goes
 * through SocialAuthController, and a successful result is passed to the same presenter. The
 * screen that opened the log-in, read from the intent extra, decides whether a basket id is sent
 * and where a successful log-in leads.
 */
package com.seltatix.apps.stock.views.auth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.auth2.AppScreen
import app.auth2.MParticleLoginSync
import app.auth2.SocialAuthController
import app.auth2.SocialLoginType
import app.data.BasketManager
import app.databinding2.AuthenticationActivityLogInBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.location.FormInput
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.apps.stock.views.profile.password.ForgotPasswordActivity
import com.seltatix.nomnomsdk.auth.DrabeLioAuthException
import dialogs.DialogUtils
import auth.AuthManager
import app.context.ActivityContextDelegate
import navigation.Navigator
import navigation.onLoggedIn
import navigation.openMainMenu
import auth.AuthOrigin
import login.LogInPresenter
import login.LogInView
import spans.ClickableSpanFactory
import errors.ErrorMessageMapper
import javax.inject.Inject

class AppLogInActivity : LogInActivityBase(), LogInView {

    /**
     * Both builders store the origin under the same extra key that getAuthenticatedFrom reads
     * back.
     */
    companion object Launcher {
        fun createIntent(context: Context, authenticatedFrom: AuthOrigin): Intent =
            Intent(context, AppLogInActivity::class.java).putExtra("authenticated_from_key", authenticatedFrom)

        fun start(activity: Activity, authenticatedFrom: AppScreen) =
            activity.startActivity(createIntent(activity, authenticatedFrom))
    }

    @Inject lateinit var mParticleAnalytics: MParticleEventLogger

    private lateinit var presenter: LogInPresenter
    private lateinit var binding: AuthenticationActivityLogInBinding
    private lateinit var socialAuthDelegate: SocialAuthController

    /**
     * Besides returning it, this also stores the new instance in presenter as a side effect.
     */
    private fun createPresenter(): LogInPresenter = MParticleLoginSync().also { presenter = it }

    /**
     * Falls back to AppScreen.UNKNOWN when the extra is absent, for example when the activity was
     * started without createIntent.
     */
    private fun getAuthenticatedFrom(): AuthOrigin =
        intent.getSerializableExtra("authenticated_from_key") as AuthOrigin? ?: AppScreen.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthenticationActivityLogInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = createPresenter()

        title = getString(R.string.authentication_log_in_activity_title)
        setBackButtonVisible(true)

        setBackNavigation()

        val changeWatcher = TextChangeWatcher()

        binding.emailAddressField.addTextChangedListener(changeWatcher)
        binding.passwordField.addTextChangedListener(changeWatcher)
        binding.emailAddressField.clearFocus()

        binding.loginButton.setOnClickListener(::onLoginClicked)
        binding.createAccountButton.setOnClickListener(::onRegisterClicked)
        binding.forgotPasswordButton.setOnClickListener { onForgotPasswordRequested() }

        setupSocialButtons()
    }

    override fun onStart() {
        super.onStart()
        // Attach comes before start so the presenter has a view to report to, and
        // validateCredentials then sets the state for whatever text is already in the fields.
        presenter.attachView(this)
        presenter.start()
        validateCredentials()
    }

    override fun onStop() {
        super.onStop()
        // Paired with attachView in onStart, so the presenter holds no view while the activity is
        // stopped.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        mParticleAnalytics.logScreen("Hamburger Nav", "Log In")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Log In")
    }

    /**
     * Builds the accessibility label for the back/close control by filling the close template with
     * this screen's title.
     */
    override fun getNavigationContentDescription(): String =
        String.format(getString(R.string.x_close_element_ada), getString(R.string.authentication_log_in_activity_title))

    /**
     * One instance is shared by both fields, so any edit to either one revalidates both values.
     */
    private inner class TextChangeWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = validateCredentials()
    }

    // region social auth --------------------------------------------------------------------------

    private fun setupSocialButtons() {
        // Success and error callbacks route back into this activity; the same controller also gets
        // the first look at activity results in onActivityResult.
        socialAuthDelegate = SocialAuthController(ActivityContextDelegate(this, this),
                onSuccess = ::onSocialAuthSuccess, onError = ::onSocialAuthError)
        binding.socialSignInLayout.facebookSignInButton.setOnClickListener { onFacebookClicked() }
        binding.socialSignInLayout.googleSignInButton.setOnClickListener { onGoogleClicked() }
        binding.socialSignInLayout.appleSignInButton.setOnClickListener { onAppleClicked() }
    }

    private fun onFacebookClicked() = socialAuthDelegate.startSignIn(SocialLoginType.Facebook)
    private fun onGoogleClicked() = socialAuthDelegate.startSignIn(SocialLoginType.Google)
    private fun onAppleClicked() = socialAuthDelegate.startSignIn(SocialLoginType.Apple)

    /**
     * The loading dialog stays up until onLoginSuccess or showError dismisses it.
     */
    private fun onSocialAuthSuccess(formInput: FormInput) {
        presenter.logInWithSocial(formInput)
        showLoading()
    }

    private fun onSocialAuthError(error: Throwable) = showError(error)

    // endregion -----------------------------------------------------------------------------------
    private fun onLoginClicked(v: View) {
        // Only log-ins started from CHECKOUT or MENU carry the current basket id; any other
        // origin, including UNKNOWN, sends null.
        val currentBasketId = if (getAuthenticatedFrom() == AppScreen.CHECKOUT ||
                getAuthenticatedFrom() == AppScreen.MENU
        ) BasketManager.getInstance().getBasket().basketId else null
        presenter.logIn(binding.emailAddressField.text.toString(),
                binding.passwordField.text.toString(),
                currentBasketId)
    }

    private fun onRegisterClicked(v: View) = presenter.onRegisterClicked()
    private fun onGuestClicked(v: View) = presenter.onGuestClicked()
    private fun onForgotPasswordRequested() = startActivity(ForgotPasswordActivity.newIntent(this))

    private fun dismissDialog(dialog: DialogInterface?, button: Int) = dialog?.dismiss()

    override fun finishActivity() = finish()

    override fun showLoading() = LoadingDialog.showFor(this, getString(R.string.authentication_signin_pleaseWait))

    /**
     * Clears both field errors first, so an error shown for earlier text does not linger once the
     * presenter validates the new values.
     */
    private fun validateCredentials() {
        binding.emailAddressLayout.error = null
        binding.passwordLayout.error = null
        presenter.validate(
            binding.emailAddressField.text.toString(),
            binding.passwordField.text.toString())
    }


    override fun showError(e: Throwable) {
        val responseCode = (e as? DrabeLioAuthException)?.code

        // A 200 response or an SDK error of -1 / 403 offers a password reset instead of a plain message
        val isBadRequest = if (responseCode != 200) {
            val sdkException = e.cause as? DrabeLioException
            val sdkErrorCode = sdkException?.errorCode
            sdkErrorCode == -1 || sdkErrorCode == 403
        } else true

        if (isBadRequest) {
            val resetPasswordText = getString(R.string.log_in_error_200_reset_password_text)
            val errorMessage = SpannableString(
                    getString(R.string.log_in_error_200_message, resetPasswordText))
            // The span covers exactly the reset-password phrase inside the formatted message, so
            // tapping that phrase opens ForgotPasswordActivity from the dialog.
            errorMessage.setSpan(ClickableSpanFactory.create(resources, ::onForgotPasswordRequested),
                    errorMessage.indexOf(resetPasswordText),
                    errorMessage.indexOf(resetPasswordText) + resetPasswordText.length, 0)
            DialogUtils.showDialog(this, errorMessage,
                    positiveText = getString(R.string.generic_dialog_positive_cta),
                    positiveListener = ::dismissDialog,
                    cancelable = true)
        } else {
            ActivityMessenger.showMessage(this, ErrorMessageMapper.getErrorMessage(this, e))
        }
        // Runs on both branches, so a loading dialog shown for a log-in attempt is closed whenever
        // an error is reported.
        hideLoading()
    }

    override fun hideLoading() = LoadingDialog.dismissCurrent()
    override fun openMainMenu() = AuthManager.getInstance().openMainMenu(this)
    override fun openSignUp() = AppSignUpActivity.start(this, getAuthenticatedFrom())
    override fun openSocialLogin() = Navigator.openSocialLogin(this)

    override fun showEmailError() = binding.emailAddressLayout.setError(getString(R.string.authentication_validate_need_email))
    override fun showPasswordError() = binding.passwordLayout.setError(getString(R.string.authentication_validate_need_password))
    override fun enableLoginButton() = binding.loginButton.setEnabled(true)
    override fun disableLoginButton() = binding.loginButton.setEnabled(false)

    override fun onLoginSuccess() {
        // From OFFERS_WALLET the screen just closes; every other origin goes through AuthManager's
        // post-login navigation.
        when (getAuthenticatedFrom() as AppScreen) {
            AppScreen.OFFERS_WALLET -> {
                finish()
            }
            else -> {
                AuthManager.getInstance().onLoggedIn(this)
            }
        }
        // Closes the activity only after the loading dialog has been dismissed, whichever branch
        // ran above.
        LoadingDialog.dismissThen { finishActivity() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the social controller first; only when it reports them unhandled do super
        // and the presenter see them.
        if (!socialAuthDelegate.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }
}
