package app.checkout.order

/** The app's name, version and build number as the user agent reports them. */
data class ProductInfo(val name: String, val versionName: String, val buildNumber: String)
