/*
 * Mutable record tying an error message to a product and chain product ID.
 */
package com.seltatix.DrabeLioCoreSDK.Models

data class BasketError(var productId: Long,
                       var chainProductId: Long,
                       var message: String)
