package app.checkout.payment

/** What the signed-in checkout form's footer text and opt-in links call (its bindings' viewModel variable). */
interface CheckoutUserViewModel {
    fun onFooterTextClick()
    fun onFinancialIncentiveLinkClick()
    fun onVipClubLinkClick()
}
