/*
 * Builds the app's user-agent string from product info, the running device's build details and its
 * screen density.
 */
package app.checkout.order

import android.content.Context
import android.os.Build

class UserAgent(val userAgent: String) {
    companion object {
        /**
         * Reads the live device from Build, while buildUserAgent accepts any DeviceInfo.
         */
        fun create(context: Context, appInfo: ProductInfo): UserAgent {
            return buildUserAgent(
                DeviceInfo(
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    osVersion = Build.VERSION.RELEASE,
                    screenDensity = DensityUtils.getDensityQualifier(context.resources.displayMetrics.density)
                ),
                appInfo
            )
        }

        /**
         * Joins the fields as
         * name/versionName/buildNumber(os;manufacturer;model;osVersion;screenDensity) without
         * escaping, so a slash or semicolon inside a field appears verbatim.
         */
        fun buildUserAgent(device: DeviceInfo, appInfo: ProductInfo): UserAgent {
            return UserAgent(
                "${appInfo.name}/${appInfo.versionName}/${appInfo.buildNumber}(${device.os};${device.manufacturer};${device.model};${device.osVersion};${device.screenDensity})"
            )
        }
    }
}
