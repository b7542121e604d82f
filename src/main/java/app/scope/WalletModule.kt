/*
 * Supplies two singletons to the app-wide component. The first is an OfferApi that Retrofit builds
 * over the injected OkHttpClient with a Gson converter. The second is a RemoteDataSource, backed
 * by a WalletOfferRepository that wraps that same OfferApi together with the preferences
 * repository.
 */
package app.scope

import app.analytics.PreferencesRepository
import app.offers.OfferApi
import app.sync.RemoteDataSource
import app.sync.WalletOfferRepository
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hilt module for providing wallet dependencies
 */
@Module
@InstallIn(SingletonComponent::class)
object WalletModule {

    @Singleton
    @Provides
    fun provideWalletApi(
        okHttpClient: OkHttpClient,
        walletConfig: WalletConfig
    ): OfferApi {
        // serializeNulls writes null fields into request bodies as JSON null instead of leaving
        // them out.
        val gson = GsonBuilder()
            .serializeNulls()
            .create()

        // Retrofit's baseUrl throws unless the URL from walletConfig ends with a slash.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(walletConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(OfferApi::class.java)
    }

    @Singleton
    @Provides
    fun provideEmarsysRepository(
        walletApi: OfferApi,
        preferencesRepository: PreferencesRepository
    ): RemoteDataSource {
        // Anyone who injects RemoteDataSource gets this repository, sharing the singleton OfferApi
        // above.
        return WalletOfferRepository(walletApi, preferencesRepository)
    }
}
