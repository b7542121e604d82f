package app.checkout.payment

/** What the guest checkout form's two buttons and opt-in links call (CheckoutFormBinding's viewModel variable). */
interface CheckoutViewModel {
    fun onPrimaryButtonClick()
    fun onSecondaryButtonClick()
    fun onFinancialIncentiveLinkClick()
    fun onVipClubLinkClick()
}
