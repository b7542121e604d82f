/*
 * Declares the Retrofit suspend endpoints for profile authentication and account management, plus
 * one endpoint that returns a baskets token. Endpoints carrying the "No-Authentication: true"
 * header are sent without a bearer token: AuthInterceptor sees the marker, skips the authorization
 * header and strips the marker before the request leaves. All other endpoints rely on that
 * interceptor to attach the stored token. Methods that return a parsed model throw HttpException
 * on a non-2xx status, while those returning Response<Unit> hand back the raw response for the
 * caller to check.
 */
package app.auth

import com.seltatix.nomnomsdk.networking.models.DrabeLioChangePasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioCreateUserRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioForgotPasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioGetOrCreateProfileRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioOloTokenResponse
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInResponse
import com.seltatix.nomnomsdk.networking.models.DrabeLioUpdateUserRequest
import com.seltatix.nomnomsdk.networking.models.TokenExchangeRequest
import com.seltatix.nomnomsdk.networking.models.TokenExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {

    /**
     * Trades an externally issued token for this service's tokens, so it must go out without the
     * current bearer header.
     */
    @POST("profiles/token-exchange")
    @Headers("No-Authentication: true")
    suspend fun exchangeToken(@Body request: TokenExchangeRequest): TokenExchangeResponse

    @GET("profiles")
    suspend fun getProfile(): DrabeLioSignInResponse

    @GET("olo/baskets/auth")
    suspend fun getOloToken(): DrabeLioOloTokenResponse

    /**
     * Failure here does not throw; callers have to inspect isSuccessful on the returned Response.
     */
    @DELETE("profiles/logout")
    suspend fun logout(): Response<Unit>

    @PUT("profiles")
    suspend fun updateProfile(@Body request: DrabeLioUpdateUserRequest): DrabeLioSignInResponse

    @POST("profiles/sso")
    @Headers("No-Authentication: true")
    suspend fun getOrCreateProfile(@Body request: DrabeLioGetOrCreateProfileRequest): DrabeLioSignInResponse

    @POST("profiles")
    @Headers("No-Authentication: true")
    suspend fun createUser(@Body request: DrabeLioCreateUserRequest): DrabeLioSignInResponse

    @POST("profiles/login")
    @Headers("No-Authentication: true")
    suspend fun signIn(@Body request: DrabeLioSignInRequest): DrabeLioSignInResponse

    @POST("profiles/changepassword")
    suspend fun changePassword(@Body request: DrabeLioChangePasswordRequest): Response<Unit>

    /**
     * With no declared return type, Retrofit discards the body and signals any non-2xx status only
     * by throwing HttpException.
     */
    @POST("profiles/resetpassword")
    @Headers("No-Authentication: true")
    suspend fun forgotPassword(@Body drabeLioForgotPasswordRequest: DrabeLioForgotPasswordRequest)
}
