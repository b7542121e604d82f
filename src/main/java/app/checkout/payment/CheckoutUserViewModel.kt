package app.checkout.payment

/** What the signed-in checkout form's footer text calls (its bindings' viewModel variable). */
interface CheckoutUserViewModel {
    fun onFooterTextClick()
}
