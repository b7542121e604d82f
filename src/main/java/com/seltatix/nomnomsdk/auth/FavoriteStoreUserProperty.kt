/*
 * Holds a favorite store id in a ValueHolder, and toString prints it as
 * FavoriteStoreUserProperty(id).
 */
package com.seltatix.nomnomsdk.auth

import core.holder.ValueHolder

class FavoriteStoreUserProperty(favoriteStoreId: String) : ValueHolder<String>(favoriteStoreId) {
    override fun toString(): String {
        return "FavoriteStoreUserProperty($value)"
    }
}
