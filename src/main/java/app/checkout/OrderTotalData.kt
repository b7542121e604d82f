package app.checkout

/**
 * The amounts an order total view shows; a fee or tip an order does not have stays 0, and a
 * credit or discount it does not have stays null, which hides its row.
 */
data class OrderTotalData(
    val subtotal: Double = 0.0,
    val tax: Double = 0.0,
    val total: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val discountInfo: DiscountInfo? = null,
    val zallaDor: Double? = null,
    val tip: Double = 0.0,
    val credit: Double? = null,
    val discount: Double? = null,
)

/** A coupon applied to a basket and the amount it takes off. */
data class DiscountInfo(val code: String?, val amount: Double)
