package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct

/**
 * Both names match without regard to case. Any other spelling counts as a regular product.
 */
val BasketProduct.isSilverware: Boolean get() = "silverware".equals(name, true)
val BasketProduct.isZallaDor: Boolean get() = name.equals("To Go Bag", true)

/** The same names mark a recent order's silverware and to-go bag entries. */
val OrderProduct.isShowSilverware: Boolean get() = "silverware".equals(name, true)
val OrderProduct.isHasZallaDor: Boolean get() = name.equals("To Go Bag", true)
