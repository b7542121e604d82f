/*
 * Builds the OkHttp clients used for network calls: a base client from the application factory,
 * plus an authenticated client and a device-identified client derived from it. It also builds the
 * user agent and the token authenticator those clients need. The base client must exist first,
 * since the other two call newBuilder on it and inherit its interceptors. The authenticated client
 * also needs the TokenRefresher that provideTokenAuthenticator makes from a RefreshApi and the
 * same token storage.
 */
package app.di

import android.content.Context
import app.auth.AuthInterceptor
import app.auth.RefreshApi
import app.auth.TokenRefresher
import app.checkout.order.HeaderInterceptor
import app.checkout.order.ProductInfo
import app.checkout.order.UserAgent
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import drabelio.app.DeviceId
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor

class ClientModule {
    /**
     * Logging interceptors rank 1 and all others rank 0, so sorting moves logging after the rest.
     * Because sortWith is stable, the other interceptors keep their relative order, e.g. [logging,
     * auth, header] becomes [auth, header, logging].
     */
    class LoggingLastComparator : Comparator<Interceptor> {
        override fun compare(o1: Interceptor, o2: Interceptor): Int = compareValues(
            if (o1 is LoggingInterceptor) 1 else 0,
            if (o2 is LoggingInterceptor) 1 else 0
        )
    }

    // Moves logging interceptors to the end of the chain
    private fun sortInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // interceptors() is the builder's own mutable list, so sorting it in place reorders the
        // chain that build() will use, including interceptors inherited from the base client.
        val interceptors = builder.interceptors()
        if (interceptors.size > 1) {
            interceptors.sortWith(LoggingLastComparator())
        }
        return builder
    }

    fun provideBaseClient(context: Context): OkHttpClient {
        return DrabeLioApplication.createHttpClient(context).build()
    }

    fun provideAuthClient(
        baseClient: OkHttpClient,
        tokenStorage: AuthTokenStorage,
        drabeLioTokenV5Authenticator: TokenRefresher,
        userAgentInfo: UserAgent
    ): OkHttpClient {
        val interceptor = AuthInterceptor(tokenStorage)
        // Logging is added second but is sorted after both header interceptors, so it sees the
        // headers they add; the authenticator lets OkHttp ask TokenRefresher for a new request
        // when a 401 response arrives.
        return sortInterceptors(baseClient.newBuilder()
            .addInterceptor(interceptor)
            .addInterceptor(DrabeLioApplication.createLoggingInterceptor())
            .addInterceptor(HeaderInterceptor("drabelio-platform", "android"))
            .addInterceptor(HeaderInterceptor("User-Agent", userAgentInfo.userAgent))
            .authenticator(drabeLioTokenV5Authenticator)).build()
    }

    fun provideDeviceClient(context: Context, baseClient: OkHttpClient, userAgentInfo: UserAgent): OkHttpClient {
        // No sorting is done here: logging is added last explicitly, after the three headers, and
        // this client has neither AuthInterceptor nor an authenticator.
        return baseClient.newBuilder()
            .addInterceptor(HeaderInterceptor("drabelio-platform", "android"))
            .addInterceptor(HeaderInterceptor("User-Agent", userAgentInfo.userAgent))
            .addInterceptor(HeaderInterceptor("X-Device-ID", DeviceId.getId(context)))
            .addInterceptor(DrabeLioApplication.createLoggingInterceptor())
            .build()
    }

    fun provideUserAgentInfo(context: Context): UserAgent {
        // Product info is built from fixed values, not read from the installed package, and passed
        // with the context to UserAgent.create.
        val productInfo = ProductInfo("com.example.restaurantapp", "8.5.0", "1713")
        val userAgent = UserAgent.create(context, productInfo)
        return userAgent
    }

    fun provideTokenAuthenticator(
        drabeLioRefreshApi: RefreshApi,
        tokenStorage: AuthTokenStorage
    ): TokenRefresher {
        return TokenRefresher(drabeLioRefreshApi, tokenStorage)
    }

    /**
     * Delegates to provideUserAgentInfo, so both methods build their result the same way.
     */
    fun provideUserAgent(context: Context): UserAgent = provideUserAgentInfo(context)
}
