package promoapi

import elsator.DynamicPromoData
import retrofit2.http.GET

/** The day-part promo API: the promotions running now, newest first. */
interface ElsaTorApi {
    @GET("promos")
    suspend fun promos(): List<DynamicPromoData>
}
