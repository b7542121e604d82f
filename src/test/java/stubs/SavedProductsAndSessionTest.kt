package stubs

import app.auth.RefreshApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seltatix.apiFavorite.models.FavoriteProductDetails
import com.seltatix.apiFavorite.models.SavedProductRequest
import favorites.api.FavoriteProductApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers

/**
 * The app's own Retrofit clients against the stand-in for its host: saved products belong to the
 * signed-in user, and a refresh token gives one new session only.
 */
class SavedProductsAndSessionTest {

    companion object {
        private const val HOST = "http://127.0.0.1:${StandInServers.APP_PORT}/"

        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private val plain = OkHttpClient()

    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(HOST + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        plain.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun authToken(signIn: JsonObject) = signIn.getAsJsonObject("authToken")

    /** The client as the app builds it: with the bearer token when signed in, bare for the refresh call. */
    private fun <T> api(token: String?, type: Class<T>): T {
        val client = if (token == null) plain else OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().client(client).baseUrl(HOST)
            .addConverterFactory(GsonConverterFactory.create()).build().create(type)
    }

    @Test
    fun savedProductStaysWithItsUserUntilRemoved() = runBlocking {
        val sam = authToken(post("profiles/login", """{"email":"sam.rivera@example.com","password":"Password1!"}"""))
        val other = authToken(post("profiles", """{"email":"lee.saved@example.com","password":"Secret123","firstName":"Lee",
            "lastName":"Park","phone":"5125550111","profileFieldAnswers":{}}"""))
        val samApi = api(sam.get("token").asString, FavoriteProductApi::class.java)
        val otherApi = api(other.get("token").asString, FavoriteProductApi::class.java)

        val saved = samApi.saveProduct(SavedProductRequest("My sirloin", FavoriteProductDetails("Sirloin", 101L, 2)))

        assertEquals(listOf(saved.id), samApi.fetchSavedProducts().savedProducts!!.map { it.id })
        assertEquals(2, samApi.fetchSavedProducts().savedProducts!!.single().product.quantity)
        assertTrue(otherApi.fetchSavedProducts().savedProducts!!.isEmpty())
        samApi.deleteSavedProduct(saved.id)
        assertTrue(samApi.fetchSavedProducts().savedProducts!!.isEmpty())
    }

    @Test
    fun refreshTokenGivesOneNewSession() = runBlocking {
        val first = authToken(post("profiles/login", """{"email":"sam.rivera@example.com","password":"Password1!"}"""))
        val refreshApi = api(null, RefreshApi::class.java)
        val refresh = "Bearer " + first.get("refreshToken").asString

        val renewed = refreshApi.refreshToken(refresh)
        val again = refreshApi.refreshToken(refresh)

        assertTrue(renewed.isSuccessful)
        assertNotEquals(first.get("token").asString, renewed.body()!!.token)
        assertFalse(again.isSuccessful)
        assertEquals(401, again.code())
    }
}
