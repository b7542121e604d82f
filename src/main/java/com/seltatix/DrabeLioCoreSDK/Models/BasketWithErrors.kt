/*
 * Pairs a basket with a list of errors whose element type is unchecked.
 */
package com.seltatix.DrabeLioCoreSDK.Models

data class BasketWithErrors(val basket: Basket, val errors: List<*>)
