package waitlist.api

/** Where the waitlist API is: its base URL, ending in '/'. */
data class WaitlistConfig(val baseUrl: String)
