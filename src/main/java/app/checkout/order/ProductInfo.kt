package app.checkout.order

/**
 * The app's name, version name and build number, as the User-Agent header reports them.
 */
data class ProductInfo(val name: String, val versionName: String, val buildNumber: String)
