package promoapi

/** Where the day-part promo API is: its base URL, ending in '/'. */
data class ElsaTorConfig(val baseUrl: String)
