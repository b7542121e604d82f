/*
 * Builds a user repository the way the application component does: an auth client over a shared
 * token storage and a token authenticator, an auth manager on top of it, and the store-backed user
 * repository. Before each test, start() starts the servers, turns on ApiClient.useAuth, and
 * replaces the installed AppInitializer with one initialized over that repository. reset()
 * restores the flag and clears the initializer again. One test favours a store through a new
 * StoreManager2. The other follows getToken through signed out, signed in, signed out and signed
 * in again.
 */
package app.data

import android.os.Looper
import app.basket2.StoreRepository
import app.checkout.order.GsonProvider
import app.di.AppModule
import app.di.ClientModule
import app.di.ServiceComponent
import app.di.StoreCache
import app.model.CacheMode
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.UserNotAuthenticated
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.AppStart
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.RestaurantService
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.SubmittedForm
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * AppInitializer, started with the user repository that the application component builds, hands
 * the signed-in user's ordering token to the paths that need one (favourite stores, saved cards,
 * favourite and recent orders, VIP offers).
 */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same host is used for the token authenticator's API and the authentication API, so both
     * reach one server.
     */
    private val host = app.getString(R.string.drabelioApiUrl)
    private val component = ServiceComponent()
    private val tokens = AuthTokenStorage(app)
    private val clients = ClientModule()
    /**
     * The one AuthTokenStorage instance `tokens` goes to the client, to its token authenticator
     * and to the auth manager below.
     */
    private val authClient = clients.provideAuthClient(
        OkHttpClient(), tokens,
        clients.provideTokenAuthenticator(AppModule().provideDrabeLioApi(OkHttpClient(), host, GsonProvider.gson), tokens),
        clients.provideUserAgentInfo(app)
    )
    private val users = component.getUserStoreRepository(
        AppModule().provideAuthManager(
            AppModule().provideAuthenticationApi(authClient, host, GsonProvider.gson),
            tokens, UserTokenStorage(app), component.getNetworkErrorMapper(app)
        ),
        StoreCache()
    )

    /**
     * Read when the test object is built, before start() sets the flag to true, so reset() can put
     * back whatever later tests would otherwise see.
     */
    private val useAuth = ApiClient.useAuth

    @Before
    fun start() {
        StandInServers.start()
        ApiClient.useAuth = true
        // The application's start has handed AppInitializer its own user repository; this test hands it another.
        AppStart.setAppInitializer(null)
        AppInitializer.initialize(users, null, "")
    }

    @After
    fun reset() {
        ApiClient.useAuth = useAuth
        // Clearing again keeps this test's initializer, tied to this test's repository, from being
        // found by the next test.
        AppStart.setAppInitializer(null)
    }

    /**
     * Signs in through the repository with a form holding the given email and one fixed password.
     */
    private fun signIn(email: String) =
        users.signIn(SubmittedForm(listOf(EmailProperty(email), CurrentPasswordInput("Password1!"))))

    /**
     * Polls read() until done accepts the value or 10 seconds pass. It returns the last value
     * either way, so the caller's assertion reports a timeout as an ordinary failure.
     */
    private fun <T> eventually(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, so work queued there after a sign-in can land
            // before the next read.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    /** A store marked as favourite comes back among the signed-in user's favourite stores. */
    @Test
    fun aFavouredStoreIsAmongTheUsersFavourites() {
        signIn("sam.rivera@example.com")
        // A new StoreManager2 over a new StoreRepository, not the instance installed elsewhere.
        val stores = StoreManager2(StoreRepository())
        val store = RestaurantService.getRestaurants().last().toStore()

        stores.saveStoreByFavorite(store)

        // Matches by storeId rather than by object identity.
        assertTrue(stores.getStores(CacheMode.OriginalData).any { (it as Store).storeId == store.storeId })
    }

    @Test
    fun theTokenIsRefusedSignedOutKeptWhileSignedInAndDroppedAtSignOut() {
        val initializer = AppInitializer.getInstance()
        // Before any sign-in there is no token to hand out, so getToken throws
        // UserNotAuthenticated.
        assertThrows(UserNotAuthenticated::class.java) { initializer.getToken("olo") }

        signIn("sam.rivera@example.com")
        val first = initializer.getToken("olo")
        // While signed in, repeated reads give the same token.
        assertEquals(first, initializer.getToken("olo"))

        users.signOut()
        assertThrows(UserNotAuthenticated::class.java) { initializer.getToken("olo") }
        signIn("sam.rivera@example.com")
        // The token from the second sign-in may arrive only after work on the main looper, so
        // eventually polls until it differs from the first one. If it is still the first after 10
        // seconds, assertNotEquals fails.
        assertNotEquals(first, eventually({ initializer.getToken("olo") }) { it != first })
    }
}
