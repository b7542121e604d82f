/*
 * Wraps an order id string in a ValueHolder of String type.
 */
package com.seltatix.nomnomsdk.auth

import core.holder.ValueHolder

class OrderIdUserProperty(orderId: String) : ValueHolder<String>(orderId)
