/*
 * Retrofit endpoints for submitting a basket as an order: the basket id fills the URL path, the
 * request is sent as the POST body, and both decode a SubmitOrderResponse.
 */
package orders.api

import com.seltatix.apiolo.api.SubmitMultipleOrderRequest
import com.seltatix.apiolo.api.SubmitOrderRequest
import com.seltatix.apiolo.api.SubmitOrderResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderSubmitService {
    @POST("baskets/{basketId}/submit")
    suspend fun submitOrder(
        @Path("basketId") basketId: String,
        @Body body: SubmitOrderRequest
    ): SubmitOrderResponse

    @POST("baskets/{basketId}/submit/multiplepayments")
    suspend fun submitMultiplePayments(
        @Path("basketId") basketId: String,
        @Body body: SubmitMultipleOrderRequest
    ): SubmitOrderResponse
}
