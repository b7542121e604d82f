/*
 * Retrofit endpoint that fetches a user's offers, with the auth token placed in the URL path.
 */
package app.offers

import retrofit2.http.GET
import retrofit2.http.Path

interface OfferApi {
    @GET("users/{authtoken}/sparkfly/offers")
    suspend fun fetchOffers(
        @Path("authtoken") authToken: String
    ): com.drabelio.apiwallet.models.OfferResponse
}
