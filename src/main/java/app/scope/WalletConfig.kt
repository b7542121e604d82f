package app.scope

/** Where the wallet offers API is: its base URL, ending in '/'. */
data class WalletConfig(val baseUrl: String)
