package app.scope

/** Where the offers wallet's API lives (WalletModule's Retrofit base URL, ending in '/'). */
data class ScopeConfig(val baseUrl: String)
