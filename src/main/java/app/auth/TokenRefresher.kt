/*
 * OkHttp Authenticator that runs when a response asks for authentication. If the failed request
 * carried an older token than the one now stored, it is retried with the stored token; otherwise
 * the refresh token is exchanged for new tokens through RefreshApi and the request retried. A
 * static flag shared with AuthInterceptor marks a refresh in progress so new requests wait for it.
 */
package app.auth

import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefresher(
    private val refreshApi: RefreshApi,
    private val tokenStorage: AuthTokenStorage,
) : Authenticator {

    companion object {
        /**
         * Static, so it is shared by every instance and by AuthInterceptor.
         */
        private val refreshInProgress = AtomicBoolean(false)
        val refreshFlag: AtomicBoolean
            get() = refreshInProgress
    }

    private suspend fun performRefresh(): Boolean {

        val refreshToken = tokenStorage.get().refreshToken
        // An empty refresh token skips the call and falls through to clearing storage.
        if (refreshToken.isNotEmpty()) {
            try {
                refreshFlag.set(true)
                val response = refreshApi.refreshToken("Bearer $refreshToken")
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    tokenStorage.save(body)
                    refreshFlag.set(false)
                    return true
                }
            } catch (e: Throwable) {
                Logger.logError("Refresh token error: ${e.message}")
            }
        }

        // Reached on empty refresh token, unsuccessful response, null body or exception; the flag
        // is reset on every path.
        tokenStorage.clear()
        refreshFlag.set(false)
        return false
    }

    private fun Request.buildRequest(): Request =
        newBuilder()
            .removeHeader(AuthInterceptor.headerName)
            .addHeader(AuthInterceptor.headerName, "Bearer ${tokenStorage.get().token}")
            .build()

    /**
     * Serializes concurrent calls so later callers see the token saved by the first and take the
     * early retry path.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = tokenStorage.get().token
        val authHeader = response.request.header(AuthInterceptor.headerName)
        // The request was sent with an older token; retry it with the current one.
        if (authHeader?.contains(token, ignoreCase = true) == false) {
            return response.request.buildRequest()
        }

        val result = runBlocking(Dispatchers.IO) { performRefresh() }
        // Returning null tells OkHttp to stop and deliver the failed response to the caller.
        if (!result) return null
        return response.request.buildRequest()
    }

}
