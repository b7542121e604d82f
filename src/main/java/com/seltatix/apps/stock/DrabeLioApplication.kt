package com.seltatix.apps.stock

import android.content.Context
import app.analytics.PreferencesRepository
import app.di.ApplicationInjector
import app.di.OloTokenStorage
import app.di.ServiceRegistry
import app.di.StoreCache
import com.quavalor.texasroadhouse.MyApplication
import config.ConfigStore
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import data.AddressRepository
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import user.UserRepository

/**
 * The current generation's Application. It extends the older generation's MyApplication, so both
 * apps' components are built; its own component is DaggerAppComponent, built on first use, which
 * also injects the fields below (DrabeLioApplicationInjector) before the app starts.
 */
class DrabeLioApplication : MyApplication(), GeneratedComponentManagerHolder {

    lateinit var serviceRegistry: ServiceRegistry
    lateinit var userRepository: UserRepository
    lateinit var storeCache: StoreCache
    lateinit var addressRepository: AddressRepository
    lateinit var preferencesRepository: PreferencesRepository
    lateinit var httpClient: OkHttpClient
    lateinit var oloTokenStorage: OloTokenStorage
    lateinit var configStore: ConfigStore

    private var injected = false

    private val componentManager = ApplicationComponentManager {
        DaggerAppComponent.builder().setAppModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        app = this
        (generatedComponent() as ApplicationInjector).injectDrabeLioApplication(this)
        injected = true
        super.onCreate()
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
