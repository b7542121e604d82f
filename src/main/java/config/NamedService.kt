package config

/** Where the saved-products API is: its base URL, ending in '/'. */
data class NamedService(val baseUrl: String)
