/*
 * Builds the offers repository from WalletModule's providers on the drabelioApiUrl host, with the
 * app's preferences. A real sign-in through AuthApi supplies the token that fetchDetails takes.
 * The first test reads two unviewed offers and marks the first as viewed. It then sees that mark
 * in a second fetch and watches source flip from true to false. The second test shows that an
 * unknown token yields an empty list.
 */
package app.sync

import app.analytics.AppPreferences
import app.auth.AuthApi
import app.scope.WalletConfig
import app.scope.WalletModule
import com.quavalor.texasroadhouse.R
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StandInServers

/**
 * The offers wallet's data path, as the wallet scope builds it (WalletModule's API and
 * repository): the signed-in user's offers, viewed ones marked, and none for a stale session.
 */
@RunWith(RobolectricTestRunner::class)
class WalletOfferRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val host = app.getString(R.string.drabelioApiUrl)
    private val repository = WalletModule.provideEmarsysRepository(
        WalletModule.provideWalletApi(OkHttpClient(), WalletConfig(host)), AppPreferences(app)
    )

    /**
     * Builds its own Retrofit client on each call and returns only the session token from the
     * sign-in answer.
     */
    private fun signIn(): String = runBlocking {
        val auth = Retrofit.Builder().client(OkHttpClient()).baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        auth.signIn(DrabeLioSignInRequest(email = "sam.rivera@example.com", password = "Password1!")).authToken.token
    }

    @Test
    fun loadsTheUsersOffersAndRemembersTheViewedOnes() = runBlocking {
        val offers = repository.fetchDetails(signIn())
        assertEquals(listOf("Free Appetizer", "Birthday Dessert"), offers.map { it.name })
        assertTrue(offers.none { it.hasBeenViewed })
        // Before any offer is marked, source reads true; setItems below turns it false.
        assertTrue(repository.source.value)

        // Only the first offer is marked as viewed.
        repository.setItems(offers.take(1))
        assertFalse(repository.source.value)
        // A later fetch with a new sign-in still shows the mark, so it outlives the re-fetch.
        val again = repository.fetchDetails(signIn())
        assertEquals(listOf(true, false), again.map { it.hasBeenViewed })
    }

    @Test
    fun aStaleSessionGivesNoOffers() = runBlocking {
        // An unknown session yields an empty list rather than a thrown error.
        assertEquals(emptyList<Any>(), repository.fetchDetails("not-a-session"))
    }
}
