package checkout

import app.checkout.payment.CheckoutUserViewModel

/**
 * What the signed-in checkout form (CheckoutUserLayout) hands its taps to: the opt-in's two links
 * and the footer's log-out.
 */
interface UserLayoutListener : CheckoutUserViewModel {
    fun onFirstLinkClick()
    fun onFourthLinkClick()
    fun onLogOut()

    override fun onFinancialIncentiveLinkClick() = onFirstLinkClick()
    override fun onVipClubLinkClick() = onFourthLinkClick()
    override fun onFooterTextClick() = onLogOut()
}
