package checkout

import app.checkout.payment.CheckoutViewModel

/**
 * What the guest checkout form (CheckoutGuestLayout) hands its taps to: the opt-in's two links and
 * the form's sign-up (primary) and log-in (secondary) buttons.
 */
interface GuestLayoutListener : CheckoutViewModel {
    fun onFirstLinkClick()
    fun onFourthLinkClick()
    fun onSignUpClick()
    fun onLogInClick()

    override fun onFinancialIncentiveLinkClick() = onFirstLinkClick()
    override fun onVipClubLinkClick() = onFourthLinkClick()
    override fun onPrimaryButtonClick() = onSignUpClick()
    override fun onSecondaryButtonClick() = onLogInClick()
}
