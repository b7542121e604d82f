/*
 * Device details fed into the user-agent string, with os defaulting to Android.
 */
package app.checkout.order

data class DeviceInfo(
    val os: String = "Android",
    val manufacturer: String,
    val model: String,
    val osVersion: String,
    val screenDensity: String,
)
