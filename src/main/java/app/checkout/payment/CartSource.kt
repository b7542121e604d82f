package app.checkout.payment

/** Where the products added to the basket in one go come from. */
enum class CartSource {
    RECENTS,
    FAVORITES
}
