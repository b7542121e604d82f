package app.scope

/** Where the wallet offers API is: its base URL, ending in '/'. */
data class ScopeConfig(val baseUrl: String)
