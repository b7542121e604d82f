/*
 * Supplies the app's repositories, managers and network clients to the dependency graph, one
 * method per type, each taking what it needs as parameters. The network pieces are built from the
 * OkHttpClient they are handed: the scope component and its remote data source, the waitlist API
 * and repository, and the favourites component. Several getters only pass their argument on under
 * another type.
 */
package app.di

import android.content.Context
import app.analytics.MParticleEventLogger
import app.analytics.PreferencesRepository
import app.auth.NetworkErrorMapper
import app.checkout.order.GsonProvider
import app.checkout.repository.BasketRepository
import app.checkout.repository.CreditCardRepository
import app.checkout.repository.DeliveryAddressRepository
import app.checkout.repository.ReferralRepository
import app.checkout.repository.SurveyRepository
import app.config.RemoteConfig
import app.data.BasketManager
import app.data.DrabeLioSdk
import app.data.FavoriteOrderManager
import app.data.MenuManager
import app.data.StoreManager2
import app.location.Store2
import app.review.AppReviewActions
import app.scope.ScopeComponent
import app.scope.ScopeComponents
import app.scope.WalletConfig
import app.sync.RemoteDataSource
import app.ui.tooltip.StoreScheduleFetcher
import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.mparticle.MParticle
import com.seltatix.libs.waitlist.ui.WaitlistState
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import data.schedule.ScheduleProvider
import favorites.FavoriteStoreRepository
import favorites.api.AppComponent
import favorites.api.ComponentFactory
import favorites.api.FavoriteRepository
import id.Analytics
import network.ApiConfig
import okhttp3.OkHttpClient
import repository.StoreRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import user.UserRepository
import waitlist.UsPhoneProcessor
import waitlist.WaitlistRepository
import waitlist.WaitlistRepositoryFactory
import waitlist.api.WaitlistApi
import waitlist.api.WaitlistConfig

/**
 * The application component's storage module: the repositories and services that its providers
 * hand on. The user, store and favourite-store repositories are one DelegatingUserStoreRepository.
 */
class ServiceComponent {

    /**
     * Returns its argument unchanged; this and the next three getters only widen the same object
     * to another interface, so a change made through one is seen through the others.
     */
    fun getUserRepository(userStoreRepository: DelegatingUserStoreRepository): UserRepository =
        userStoreRepository

    fun getStoreRepository(userStoreRepository: DelegatingUserStoreRepository): StoreRepository =
        userStoreRepository

    /**
     * Same type and same object as getStoreRepository; only the method name differs.
     */
    fun getStoreService(userStoreRepository: DelegatingUserStoreRepository): StoreRepository =
        userStoreRepository

    fun getFavoriteStoreRepository(userStoreRepository: DelegatingUserStoreRepository): FavoriteStoreRepository<Store2> =
        userStoreRepository

    /**
     * A pass-through: the UserRepository the graph holds comes back unchanged.
     */
    fun getServiceUserRepository(userRepository: UserRepository): UserRepository = userRepository

    /**
     * getWaitlistDataSource also calls this directly, so the waitlist JSON converter uses the same
     * GsonProvider setup.
     */
    fun gson(): Gson = GsonProvider.gson

    /** The remote configs, fetched from the remote-config service on the app's host. */
    fun getRemoteConfig(gson: Gson): RemoteConfig =
        RemoteConfig(gson, url = DrabeLioApplication.getInstance().getString(R.string.drabelioApiUrl) + "remote-config")

    /** Errors of the profile API; a 401 also broadcasts the auth failure. */
    fun getNetworkErrorMapper(context: Context): NetworkErrorMapper = UnauthorizedErrorMapper(context)

    /**
     * Each call builds a ScopeComponent from the client, wallet config and preferences;
     * getRemoteDataSource then reads its remoteDataSource.
     */
    fun getScopeComponent(
        httpClient: OkHttpClient,
        walletConfig: WalletConfig,
        preferencesRepository: PreferencesRepository
    ): ScopeComponent = ScopeComponents.factory().create(httpClient, walletConfig, preferencesRepository)

    fun getRemoteDataSource(scopeComponent: ScopeComponent): RemoteDataSource = scopeComponent.remoteDataSource

    fun getWaitlistDataSource(
        httpClient: OkHttpClient,
        waitlistConfig: WaitlistConfig,
        preferencesRepository: PreferencesRepository
    ): WaitlistRepository {
        // Builds the waitlist API on the given OkHttpClient; Retrofit throws
        // IllegalArgumentException if waitlistConfig.baseUrl doesn't end in a slash.
        val waitlistApi = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(waitlistConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .build()
            .create(WaitlistApi::class.java)
        // UsPhoneProcessor is passed as an object, not constructed; the resulting repository is
        // what getWaitlistRepository hands on.
        return WaitlistRepositoryFactory().create(waitlistApi, UsPhoneProcessor, waitlistConfig, preferencesRepository)
    }

    fun getWaitlistRepository(waitlistDataSource: WaitlistRepository): WaitlistRepository = waitlistDataSource

    /**
     * Sets context, client and API config on the favourites component's builder in one chain;
     * favoriteRepository then exposes its service.
     */
    fun repository(context: Context, httpClient: OkHttpClient, config: ApiConfig): AppComponent =
        ComponentFactory.builder().setContext(context).setDependencies(httpClient).setConfig(config).build()

    fun favoriteRepository(component: AppComponent): FavoriteRepository = component.service

    fun getAnalytics(): Analytics = Analytics()

    fun getAppReviewActions(): AppReviewActions = AppReviewActions()

    /** A waitlist screen's state before anything has happened on it. */
    fun getTrackingAdapter(): WaitlistState = WaitlistState.Idle

    /**
     * Each of these repository getters constructs a new instance with no arguments.
     */
    fun getAddressRepository(): DeliveryAddressRepository = DeliveryAddressRepository()

    fun getBasketRepository(): BasketRepository = BasketRepository()

    fun getSurveyRepository(): SurveyRepository = SurveyRepository()

    fun getReferralRepository(): ReferralRepository = ReferralRepository()

    fun getStoreCache(): StoreCache = StoreCache()

    /**
     * The same StoreCache fills both the second and third constructor parameters, so one cache
     * backs both roles.
     */
    fun getUserStoreRepository(drabeLioAuthManager: DrabeLioAuthManager, storeCache: StoreCache) =
        DelegatingUserStoreRepository(drabeLioAuthManager, storeCache, storeCache)

    /**
     * These five managers come from their classes' getInstance(), not from constructors; the graph
     * hands on what getInstance() returns.
     */
    fun getBasketManager(): BasketManager = BasketManager.getInstance()

    fun getFavoriteOrderManager(): FavoriteOrderManager = FavoriteOrderManager.getInstance()

    fun getMenuManager(): MenuManager = MenuManager.getInstance()

    fun getDrabeLioSdk(): DrabeLioSdk = DrabeLioSdk.getInstance()

    fun getStoreManager(): StoreManager2 = StoreManager2.getInstance()

    /**
     * Each call wraps the current MParticle.getInstance() in a new logger.
     */
    fun getMParticleEventLogger(): MParticleEventLogger = MParticleEventLogger(MParticle.getInstance())

    fun getCreditCardRepository(): CreditCardRepository = CreditCardRepository()

    /**
     * The ScheduleProvider interface is backed by a StoreScheduleFetcher.
     */
    fun getScheduleProvider(): ScheduleProvider = StoreScheduleFetcher()
}
