/*
 * Bundles a product, its chosen modifiers of unchecked type, and a quantity.
 */
package com.seltatix.DrabeLioCoreSDK.Models

data class AddBasketItemWrapper(val product: Product, val productModifiers: List<*>, val quantity: Int)
