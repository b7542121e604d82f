package network

/** Where an API is: its base URL, ending in '/'. */
data class ApiConfig(val baseUrl: String)
