package offers

import app.wallet.offers.OfferDetailArgs

/** What the offers wallet's rows ask of their screen (OffersWalletFragment). */
interface WalletListener {
    fun onSignUpClick()

    fun onLoginClick()

    fun onSaveProfile(zip: String, favoriteStore: String, birthday: String)

    fun onSelectFavoriteStore()

    fun onOfferClick(offer: OfferDetailArgs)
}
