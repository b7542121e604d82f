package com.seltatix.apps.stock.views.wallet

import android.os.Looper
import app.analytics.AppPreferences
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import app.auth.RefreshApi
import app.auth.TokenRefresher
import app.di.ClientModule
import app.location.DataSource
import app.location.SearchCriteria
import app.location.request.StoreRequest
import app.scope.ScopeConfig
import app.scope.WalletModule
import app.wallet.offers.WalletState
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import core.holder.CurrentPasswordInput
import core.holder.EmailChangedEvent
import core.holder.PasswordForm
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StoreRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import stubs.server.StandInServers

/**
 * J15: the offers wallet screen's state from the signed-in user: a guest gets the sign-up card, a
 * member who is not in the VIP club the club form filled with what the profile holds (a club
 * member's offers: OffersWalletJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val host = app.getString(R.string.drabelioApiUrl)
    private val tokens = AuthTokenStorage(app)

    /** The user repository as the application's component builds it: its API client signs requests with the stored token. */
    private val users = ClientModule().let { clients ->
        val api = Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
        val client = clients.provideAuthClient(clients.provideBaseClient(app), tokens,
            TokenRefresher(api.build().create(RefreshApi::class.java), tokens), clients.provideUserAgentInfo(app))
        DrabeLioAuthManager(api.client(client).build().create(AuthApi::class.java), tokens, UserTokenStorage(app),
            errorHandler = object : NetworkErrorMapper() {})
    }
    private val offers = WalletModule.provideEmarsysRepository(
        WalletModule.provideWalletApi(OkHttpClient(), ScopeConfig(host)), AppPreferences(app)
    )

    /** The users of these tests name no favourite store, so no store is looked up. */
    private val noStores = object : StoreRepository {
        override fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store? = null
        override fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> = emptyList()
        override fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>> = Observable.empty()
    }

    private fun state(): WalletState {
        val viewModel = WalletViewModel(users, offers, noStores)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.screenStateFlow.value
    }

    @Test
    fun aGuestGetsTheSignUpCard() {
        assertEquals(WalletState.Empty, state())
    }

    @Test
    fun aMemberOutsideTheClubGetsTheClubFormWithTheirZipCode() {
        users.signIn(PasswordForm(listOf(EmailChangedEvent("sam.rivera@example.com"), CurrentPasswordInput("Password1!"))))
        assertEquals(WalletState.Content(zipCode = "78701", address = null, birthday = null), state())
    }
}
