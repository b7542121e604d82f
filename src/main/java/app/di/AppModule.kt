/*
 * Builds the network APIs, token storages and auth manager that the app wires together. The two
 * Retrofit APIs are each built on their own Retrofit instance from the same client, host and Gson
 * passed in. The auth manager needs the output of provideAuthenticationApi, provideTokenStorage
 * and provideUserTokenStorage first. provideGson hands back the shared GsonProvider.gson, while
 * every other provider constructs a new object on each call.
 */
package app.di

import android.content.Context
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import app.auth.RefreshApi
import app.checkout.order.GsonProvider
import com.google.gson.Gson
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserListener
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppModule {

    fun provideGson() =
        GsonProvider.gson

    fun provideAuthenticationApi(
        httpClient: OkHttpClient,
        drabeLioHost: String,
        gson: Gson
    ): AuthApi {
        // Retrofit rejects a base URL whose path does not end in '/', so drabeLioHost must end with
        // one.
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(drabeLioHost)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AuthApi::class.java)
    }

    /**
     * Uses OloTokenStorage's default key, so every instance built here reads and writes the same
     * stored value.
     */
    fun provideOloTokenStorage(context: Context): OloTokenStorage{
        return OloTokenStorage(context)
    }


    /**
     * Same builder steps as provideAuthenticationApi, but creates RefreshApi, so the base URL rule
     * noted there applies here too.
     */
    fun provideDrabeLioApi(
        httpClient: OkHttpClient,
        drabeLioHost: String,
        gson: Gson
    ): RefreshApi {
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(drabeLioHost)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RefreshApi::class.java)
    }

    fun provideTokenStorage(context: Context): AuthTokenStorage {
        return AuthTokenStorage(context)
    }

    /**
     * The listener is fixed to UserListener.NoOpUserListener, so callers cannot pass one through
     * this provider.
     */
    fun provideAuthManager(
        drabeLioAuthenticationApi: AuthApi,
        tokenStorage: AuthTokenStorage,
        userTokenStorage: UserTokenStorage,
        drabeLioErrorHandler: NetworkErrorMapper
    ): DrabeLioAuthManager{
        val authService =
            DrabeLioAuthManager(drabeLioAuthenticationApi, tokenStorage, userTokenStorage, userListener = UserListener.NoOpUserListener, errorHandler = drabeLioErrorHandler)
        return authService
    }

    fun provideUserTokenStorage(context: Context): UserTokenStorage {
        return UserTokenStorage(context)
    }
}
