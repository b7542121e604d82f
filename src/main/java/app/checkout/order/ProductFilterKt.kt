package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct

/**
 * Both names match without regard to case. Any other spelling counts as a regular product.
 */
val BasketProduct.isSilverware: Boolean get() = "silverware".equals(name, true)
val BasketProduct.isZallaDor: Boolean get() = name.equals("To Go Bag", true)
