package app.wallet.offers

/** What the offers wallet shows: nothing yet, the guest card, the VIP sign-up form or the offers. */
sealed class WalletState {
    object Loading : WalletState()

    object Empty : WalletState()

    data class Content(val zipCode: String?, val address: UiFavoriteStore?, val birthday: String?) : WalletState() {
        val date: String? get() = birthday
        val storeAddress: UiFavoriteStore? get() = address
    }

    data class Loaded(val promotions: List<Promotion>) : WalletState()
}
