/*
 * Tests call TokenRefresher.authenticate directly with a hand-built 401 response and a fake
 * refresh API. The fake records each Authorization header it receives and returns a fixed reply.
 * Token state lives in a real AuthTokenStorage backed by the Robolectric application, so each test
 * seeds it first and reads it back afterwards. The three cases are a successful refresh, a refused
 * refresh, and a 401 to a request whose bearer token no longer matches the stored one.
 * TokenRefresher.refreshFlag is read through the class rather than an instance, and it must be
 * false once authenticate returns.
 */
package app.auth

import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.networking.models.AuthToken
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {

    private val storage = AuthTokenStorage(RuntimeEnvironment.getApplication())

    /**
     * Each call appends the header value to calls and returns the same reply, so a test can count
     * the refresh calls and see which token each one sent.
     */
    private class RecordingRefreshApi(private val reply: Response<AuthToken>) : RefreshApi {
        val calls = mutableListOf<String>()
        override suspend fun refreshToken(authorization: String): Response<AuthToken> {
            calls += authorization
            return reply
        }
    }

    /**
     * The request inside this 401 carries "Bearer <sentToken>" under AuthInterceptor.headerName,
     * so a test can make the sent token match the stored one or differ from it.
     */
    private fun unauthorized(sentToken: String): okhttp3.Response {
        val request = Request.Builder().url("http://localhost/profiles")
            .header(AuthInterceptor.headerName, "Bearer $sentToken").build()
        return okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(401).message("Unauthorized").build()
    }

    @Test
    fun `a 401 refreshes the token and retries the request with the new one`() {
        storage.save(AuthToken(token = "old", refreshToken = "r1"))
        val api = RecordingRefreshApi(Response.success(AuthToken(token = "new", refreshToken = "r2")))

        val retry = TokenRefresher(api, storage).authenticate(null, unauthorized("old"))

        assertEquals("Bearer new", retry!!.header(AuthInterceptor.headerName))
        // The refresh call sends the stored refresh token r1, not the expired access token, and
        // the returned refresh token r2 replaces it in storage.
        assertEquals(listOf("Bearer r1"), api.calls)
        assertEquals("r2", storage.get().refreshToken)
        assertFalse(TokenRefresher.refreshFlag.get())
    }

    @Test
    fun `a refused refresh clears the stored tokens and passes the 401 on`() {
        storage.save(AuthToken(token = "old", refreshToken = "r1"))
        val api = RecordingRefreshApi(Response.error(401, "{}".toResponseBody()))

        assertNull(TokenRefresher(api, storage).authenticate(null, unauthorized("old")))
        // A refused refresh leaves storage equal to a default AuthToken, and authenticate returns
        // null so the original 401 stands.
        assertEquals(AuthToken(), storage.get())
        assertFalse(TokenRefresher.refreshFlag.get())
    }

    @Test
    fun `a 401 to a request sent with an older token retries with the current one without refreshing`() {
        storage.save(AuthToken(token = "current", refreshToken = "r1"))
        val api = RecordingRefreshApi(Response.success(AuthToken(token = "other")))

        val retry = TokenRefresher(api, storage).authenticate(null, unauthorized("stale"))

        assertEquals("Bearer current", retry!!.header(AuthInterceptor.headerName))
        // Because "stale" differs from the stored "current", the stored token is reused and the
        // refresh API is never called.
        assertTrue(api.calls.isEmpty())
    }
}
