/*
 * Formats a store address in two ways: as one comma-joined line that skips empty parts, or as the
 * street above a "city, state zip" line.
 */
package app.checkout.order

import android.text.TextUtils
import com.seltatix.DrabeLioCoreSDK.Models.Store

val Store.addressLine get() = listOf(address.street, address.city, address.state, address.zip)
        .filter { !TextUtils.isEmpty(it) }
        .joinToString(", ")

val Store.addressMultiline: String
    get() {
        val storeAddress = address
        return storeAddress.street + "\n" + "${storeAddress.city}, ${storeAddress.state} ${storeAddress.zip}"
    }
