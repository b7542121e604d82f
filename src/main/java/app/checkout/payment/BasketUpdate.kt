package app.checkout.payment

/** A basket change that went through; the basket screens refresh on it. */
open class BasketUpdate : PaymentState()

/** A promo code now stands on the basket. */
class BasketUpdateChanged(val code: String) : BasketUpdate()

/** The basket's coupons were removed. */
object BasketUpdateCleared : BasketUpdate()
