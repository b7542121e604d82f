package com.seltatix.apps.stock

import android.content.Context
import app.analytics.AnalyticsEvents
import app.analytics.PreferencesRepository
import app.basket2.BasketRepository
import app.basket2.OrderRepository
import app.basket2.ProductRepository
import app.basket2.StoreRepository
import app.basket2.StoredValueCardRepository
import app.checkout.repository.DeliveryAddressRepository
import app.data.BasketManager
import app.data.DrabeLioSdk
import app.data.FavoriteOrderManager
import app.data.MenuManager
import app.data.OrderHistoryManager
import app.data.StoreManager2
import app.di.ApplicationInjectorBase
import app.di.OloTokenStorage
import app.di.ServiceRegistry
import app.di.StoreCache
import app.util.RealmManager
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.BasketApi
import com.seltatix.olosdk.Services.OloWebService
import com.google.firebase.FirebaseApp
import config.ConfigStore
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import okhttp3.OkHttpClient
import app.data.AppInitializer
import app.ui.tooltip.DataSyncManager
import okhttp3.logging.HttpLoggingInterceptor
import repository.Optional
import user.UserRepository

/**
 * The current generation's Application. It extends the older generation's MyApplication, so the
 * older component is built too. Its own component, DaggerAppComponent, injects the fields below and
 * is the component that the screens' Hilt-shaped bases reach through the application.
 */
class DrabeLioApplication : MyApplication(), GeneratedComponentManager<Any> {

    lateinit var serviceRegistry: ServiceRegistry
    lateinit var userRepository: UserRepository
    lateinit var storeCache: StoreCache
    lateinit var addressRepository: DeliveryAddressRepository
    lateinit var preferencesRepository: PreferencesRepository
    lateinit var httpClient: OkHttpClient
    lateinit var oloTokenStorage: OloTokenStorage
    lateinit var configStore: ConfigStore

    private var injected = false

    private lateinit var appComponent: ApplicationInjectorBase

    override fun generatedComponent(): Any = appComponent

    override fun onCreate() {
        app = this
        appComponent = DaggerAppComponent.builder().setAppModule(ApplicationContextModule(this)).build()
        appComponent.injectDrabeLioApplication(this)
        injected = true
        super.onCreate()
        // Analytics: the served Firebase SDK, whose options are the google_app_id, google_api_key
        // and project_id settings (res/values/start_strings.xml).
        FirebaseApp.initializeApp(this)
        AnalyticsEvents.initialize()
        // The ordering client sends every request through its handler, against the OloHost setting.
        ApiClient.setHandler(OloWebService.getInstance())
        OloWebService.getInstance().configureHost(this, getString(R.string.OloHost).removeSuffix("/"), "", false)
        // The local store, then the data managers over their repositories against that host.
        RealmManager.init(this, "")
        MenuManager.initialize(ProductRepository())
        StoreManager2.initialize(StoreRepository())
        FavoriteOrderManager.initialize(OrderRepository())
        OrderHistoryManager.initialize(BasketApi.giftCardType, StoredValueCardRepository())
        BasketManager.initialize(BasketRepository())
        // The signed-in user's ordering token, for the store search and the favourite, recent-order and saved-card paths.
        AppInitializer.initialize(userRepository, null, "")
        // Each sign-in loads that user's lists (a forced DataSyncManager refresh), which the home's
        // recent and favourite orders wait for; only a sign-out reset them before.
        userRepository.observe().map { it is Optional.Success }.distinctUntilChanged().filter { it }
            .subscribe { DataSyncManager.refreshAll(true) }
        // The basket summary (the suggestions beside a basket's items) over the same ordering host.
        DrabeLioSdk.initialize("", DrabeLioSdk.SdkType.DrabeLio)
    }

    companion object {
        private lateinit var app: DrabeLioApplication

        val instance: DrabeLioApplication
            @JvmName("instanceProperty") get() = app

        @JvmStatic
        fun getInstance(): DrabeLioApplication = app

        @JvmStatic
        fun instance(): DrabeLioApplication = app

        val context: Context
            get() = app.applicationContext

        @JvmStatic
        fun appContext(): Context = app.applicationContext

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        /** True once the application exists and its component has injected it. */
        @JvmStatic
        fun isInitialized(): Boolean = ::app.isInitialized && app.injected

        val isLoggedIn: Boolean
            @JvmName("isLoggedInProperty") get() = app.userRepository.isLoggedIn()

        @JvmStatic
        fun isLoggedIn(): Boolean = app.userRepository.isLoggedIn()

        /** The user's session: the repositories the component built, under the screens' names. */
        val sessionComponent: ServiceRegistry
            @JvmName("sessionComponentProperty") get() = app.serviceRegistry

        @JvmStatic
        fun getSessionComponent(): ServiceRegistry = app.serviceRegistry

        @JvmStatic
        fun dataManager(): ServiceRegistry = app.serviceRegistry

        @JvmStatic
        fun createHttpClient(context: Context): OkHttpClient.Builder = OkHttpClient.Builder()

        @JvmStatic
        fun createLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

        @JvmStatic
        fun revealer(): Revealer = Revealer

        @JvmStatic
        fun lazyCredentialStore(): Revealer = Revealer
    }

    /**
     * Stand-in for the store of the app's hidden strings: it reveals nothing (an empty value) and
     * decodes nothing; the stand-in servers need no key.
     */
    object Revealer {
        fun reveal(encoded: ByteArray): String = ""
    }
}
