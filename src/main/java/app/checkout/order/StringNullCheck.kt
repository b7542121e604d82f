/*
 * Treats empty strings and the literal text "null" as missing values.
 */
package app.checkout.order

import android.text.TextUtils

val String.isEmptyOrNullString: Boolean
    get() = TextUtils.isEmpty(this) || "null" == this
