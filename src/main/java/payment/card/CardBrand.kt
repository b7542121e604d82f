/*
 * Lists card brands with display names, including an Unknown fallback, and keeps a private list of
 * every brand other than Unknown.
 */
package payment.card

/**
 * Popular credit card brands.
 */
enum class CardBrand(private val cardName: String) {
    AmericanExpress("American Express"),
    Discover("Discover"),
    Visa("Visa"),
    Mastercard("MasterCard"),
    JCB("JCB"),
    DinersClub("Diners Club"),
    Unknown("Unknown");

    fun getCardName(): String = cardName
    companion object {
        private val KnownBrands: List<CardBrand> = entries.filter{
            it != Unknown
        }
    }
}
