/*
 * Supplies configuration for dependency wiring: string resources read from the given Context,
 * config objects built from a single host string, and values passed through the application's
 * credential store. The class holds no state, so its methods can be called in any order. The
 * provide methods build a new object on each call, and the getters re-read resources on each call.
 */
package app.di

import android.content.Context
import network.ApiConfig
import app.checkout.order.AppConstants
import config.AppConfig
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import okhttp3.OkHttpClient
import promoapi.ElsaTorConfig
import app.scope.WalletConfig
import waitlist.api.WaitlistConfig

class AppConfigModule {
    fun getAppStoreLink(context: Context): String {
        return context.getString(R.string.appstore_page_link)
    }

    fun provideAppConfig(): AppConfig = AppConfig()

    /**
     * One host string, named as ending in a slash, feeds ElsaTorConfig, ApiConfig, WaitlistConfig
     * and WalletConfig alike.
     */
    fun provideHostService(drabeLioHostWithSlash: String) =
        ElsaTorConfig(drabeLioHostWithSlash)

    fun provideApiHostService(drabeLioHostWithSlash: String) =
        ApiConfig(drabeLioHostWithSlash)

    fun getRevealedSecret(): String {
        // Fetches the credential store from the application on every call and returns whatever its
        // reveal gives for the stored encoded constant.
        return DrabeLioApplication.lazyCredentialStore().reveal(AppConstants.encodedSecret)
    }

    fun getDrabeLioApiUrl(context: Context) = context.getString(R.string.drabelioApiUrl)

    /**
     * Returns a fresh builder derived from okHttpClient, so changes made to the builder leave that
     * client as it was; context is not read.
     */
    fun getOkHttpBuilder(context: Context, okHttpClient: OkHttpClient) = okHttpClient.newBuilder()

    fun getOloHost(context: Context) = context.getString(R.string.OloHost)

    fun getRevealedLookupKey(context: Context): String {
        return DrabeLioApplication.lazyCredentialStore().reveal(AppConstants.encodedLookupKey)
    }

    fun provideWaitlistConfig(drabeLioHostWithSlash: String) =
        WaitlistConfig(drabeLioHostWithSlash)

    fun provideWalletConfig(drabeLioHostWithSlash: String) =
        WalletConfig(drabeLioHostWithSlash)
}
