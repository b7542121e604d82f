/*
 * Pairs a product modifier with an integer index.
 */
package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier

data class UpsellModifiers(
    val index: Int,
    val modifier: ProductModifier
)
