/*
 * Fixed set of add methods, each mapped to a readable string; only UNDEFINED uses an uppercase
 * value.
 */
package com.seltatix.app.common.android

enum class AddMethod(val value: String) {
    FAVORITE_ORDER("favorite order"),
    FAVORITES_ITEM("favorite item"),
    RECENTS("recents"),
    PDP("pdp"),
    CART("cart"),
    CROSS_SELL_CART("cross-sell cart"),
    CROSS_SELL_MODAL("cross-sell modal"),
    FEATURED("featured"),
    UNDEFINED("UNDEFINED")
}
