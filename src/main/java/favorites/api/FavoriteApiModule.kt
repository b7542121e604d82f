/*
 * Builds the favorites stack by hand: a Retrofit FavoriteProductApi, a FavoriteRepository over it
 * and an AuthTokenStorage. Each provide call creates new instances; nothing is cached.
 */
package favorites.api

import android.content.Context
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import network.ApiConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FavoriteApiModule {

    /**
     * Retrofit requires the base URL to end in "/", and the API's relative paths resolve against
     * it.
     */
    fun provideFavoriteApi(httpClient: OkHttpClient, config: ApiConfig): FavoriteProductApi =
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FavoriteProductApi::class.java)

    fun provideFavoriteRepository(
        favoriteApi: FavoriteProductApi,
        tokenStorage: AuthTokenStorage
    ): FavoriteRepository =
        FavoriteRepository(favoriteApi, tokenStorage)

    fun provideTokenStorage(context: Context): AuthTokenStorage =
        AuthTokenStorage(context)
}
