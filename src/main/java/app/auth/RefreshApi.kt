/*
 * Retrofit endpoint that trades a refresh token for a new AuthToken, used by TokenRefresher.
 */
package app.auth

import com.seltatix.nomnomsdk.networking.models.AuthToken
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface RefreshApi {
    /**
     * Returns the raw Response so the caller can check isSuccessful and a null body itself.
     */
    @POST("profiles/refresh")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String
    ): Response<AuthToken>

}
