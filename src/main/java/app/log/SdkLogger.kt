/*
 * Sends each message, with an optional tag, to the matching debug, info, warning or error level of
 * CommonSdkLog, which takes the tag first.
 */
package app.log

import com.mapbox.common.CommonSdkLog

object SdkLogger {

     fun logDebug(message: String, tag: String? = null) {
        CommonSdkLog.logd(tag, message)
    }

    fun logInfo(message: String, tag: String? = null) {
        CommonSdkLog.logi(tag, message)
    }

    fun logWarning(message: String, tag: String? = null) {
        CommonSdkLog.logw(tag, message)
    }

    fun logError(message: String, tag: String? = null) {
        CommonSdkLog.loge(tag, message)
    }
}
