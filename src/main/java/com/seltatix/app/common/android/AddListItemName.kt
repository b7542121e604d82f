/*
 * Fixed set of list names, each mapped to a lowercase string value.
 */
package com.seltatix.app.common.android

enum class AddListItemName(val value: String) {
    CROSS_SELL_CAROUSEL("cross-sell carousel"),
    CROSS_SELL_MODAL("cross-sell modal"),
    UNDEFINED("undefined")
}
