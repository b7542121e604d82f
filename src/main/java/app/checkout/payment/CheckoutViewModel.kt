package app.checkout.payment

/** What the guest checkout form's two buttons call (CheckoutFormBinding's viewModel variable). */
interface CheckoutViewModel {
    fun onPrimaryButtonClick()
    fun onSecondaryButtonClick()
}
