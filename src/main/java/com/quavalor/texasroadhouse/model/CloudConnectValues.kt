/*
 * Keeps cloud connection settings in companion fields that every instance shares. setCloudData
 * picks the customer root, rewrites the username into a Basic authorization value and adds a
 * trailing slash to the root, and data reads the settings back.
 */
package com.quavalor.texasroadhouse.model

import android.util.Base64
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse

class CloudConnectValues {
    companion object {
        lateinit var cloudData: CloudConnectSettingsResponse
        lateinit var newUsername: String
    }

    fun setCloudData(value: CloudConnectSettingsResponse) {
        // The root is read before any field is changed, so the bypass flag alone decides which
        // value ends up in aoo_customer_root.
        val aooCustomerRoot = when (value.use_bypass_credentials) {
            true -> value.bypass_aoo_customer_root
            false -> value.aoo_customer_root
        }

        cloudData = value
        // Example: username "a" and password "b" give "a:b", stored as "Basic YTpi".
        newUsername =
            "Basic " + Base64.encodeToString(
                "${cloudData.username}:${cloudData.password}".toByteArray(),
                Base64.NO_WRAP
            )

        // cloudData is the same object as value, so the caller's response also ends up holding the
        // encoded username.
        cloudData.username = newUsername
        cloudData.company_code = value.company_code

        // Add trailing slash
        cloudData.aoo_customer_root = when (aooCustomerRoot.endsWith("/")) {
            true -> aooCustomerRoot
            false -> "$aooCustomerRoot/"
        }
    }

    /**
     * Reading an unset lateinit throws, and the catch turns that into null.
     */
    val data: CloudConnectSettingsResponse? get() {
        return try {
            cloudData
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }
}
