/*
 * Wraps a basket id string in a ValueHolder of String type.
 */
package com.seltatix.nomnomsdk.auth

import core.holder.ValueHolder

class BasketIdUserProperty(basketId: String) : ValueHolder<String>(basketId)
