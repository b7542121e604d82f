/*
 * Adds the stored bearer token to each outgoing OkHttp request unless the request opted out with
 * the "No-Authentication" marker header. Before building the request it blocks until
 * TokenRefresher's shared flag shows no refresh in progress, so requests are not sent with a token
 * that is being replaced.
 */
package app.auth

import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(private val tokenStorage: AuthTokenStorage) : Interceptor {

    companion object {
        private const val AUTHORIZATION_HEADER = "authorization"
        /**
         * Shared with TokenRefresher so both read and replace the same header; OkHttp matches
         * header names case-insensitively.
         */
        val headerName: String
            get() = AUTHORIZATION_HEADER
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Wait until a running token refresh has finished.
        runBlocking {
            // Polls every 500 ms and blocks the calling network thread until performRefresh resets
            // the flag.
            while (TokenRefresher.refreshFlag.get()) {
                delay(500)
            }
        }
        val requestBuilder = originalRequest.newBuilder()

        val hasToken = tokenStorage.get().token.isNotEmpty()
        // Only the marker's presence matters, not its value.
        val isOptOut = originalRequest.header("No-Authentication") != null
        if (hasToken && !isOptOut) {
            requestBuilder.addHeader(headerName, "Bearer ${tokenStorage.get().token}")
        }
        // Remove the custom-crafted marker
        requestBuilder.removeHeader("No-Authentication")

        return chain.proceed(requestBuilder.build())
    }

}
