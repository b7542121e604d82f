/*
 * Retrofit description of the waitlist HTTP endpoints, with each suspend method issuing one
 * request. The store reference fills the {storeRef} segment of the path. The paths have no leading
 * slash, so Retrofit resolves them relative to the base URL; that is why WaitlistConfig's base URL
 * must end in '/'.
 */
package waitlist.api

import com.seltatix.libs.waitlist.api.models.CheckinRequest
import com.seltatix.libs.waitlist.api.models.ConfirmationResponse
import com.seltatix.libs.waitlist.api.models.DeleteRequest
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import com.seltatix.libs.waitlist.api.models.SettingsResponse
import com.seltatix.libs.waitlist.api.models.StatusResponse
import com.seltatix.libs.waitlist.api.models.SubmitRequest
import com.seltatix.libs.waitlist.api.models.SubmitResponse
import com.seltatix.libs.waitlist.api.models.TestResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The waitlist API; a store is named by its reference (extref). */
interface WaitlistApi {
    /**
     * Quotes come back as a JSON object keyed by string, with one QuoteResponseItem per key,
     * rather than as a list.
     */
    @GET("waitlist/{storeRef}/quotes")
    suspend fun getQuotes(@Path("storeRef") storeRef: String): Map<String, QuoteResponseItem>

    @GET("waitlist/{storeRef}/settings")
    suspend fun getSettings(@Path("storeRef") storeRef: String): SettingsResponse

    @GET("waitlist/{storeRef}/test")
    suspend fun checkAvailability(@Path("storeRef") storeRef: String): TestResponse

    @POST("waitlist/{storeRef}")
    suspend fun submitEntry(@Path("storeRef") storeRef: String, @Body request: SubmitRequest): SubmitResponse

    /**
     * This is the only route not scoped to a store: entries are looked up by e-mail, sent as a
     * query parameter, as in waitlist/confirmations?email=value.
     */
    @GET("waitlist/confirmations")
    suspend fun getConfirmations(@Query("email") email: String): List<ConfirmationResponse>

    @GET("waitlist/{storeRef}/status/{waitlistId}")
    suspend fun getStatus(@Path("storeRef") storeRef: String, @Path("waitlistId") waitlistId: String): StatusResponse

    @POST("waitlist/{storeRef}/checkin")
    suspend fun checkIn(@Path("storeRef") storeRef: String, @Body request: CheckinRequest): StatusResponse

    /**
     * The entry to delete is named in the request body rather than in the path. The call completes
     * with Unit, so any response body is discarded.
     */
    @POST("waitlist/delete")
    suspend fun deleteEntry(@Body request: DeleteRequest)
}
