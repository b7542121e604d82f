/*
 * Builds the app's auth manager through AppModule's providers against the drabelioApiUrl resource.
 * One AuthTokenStorage is handed to both the request interceptor and the manager.
 */
package app.profile2

import android.content.Context
import app.auth.AuthInterceptor
import app.auth.NetworkErrorMapper
import app.di.AppModule
import com.quavalor.texasroadhouse.R
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import okhttp3.OkHttpClient

/** The app's auth manager as AppModule builds it, against the stand-in profile API, sending its own tokens. */
internal fun standInAuthManager(context: Context): DrabeLioAuthManager {
    val module = AppModule()
    val tokens = AuthTokenStorage(context)
    // The interceptor gets the same tokens instance that provideAuthManager receives below.
    val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens)).build()
    return module.provideAuthManager(
        module.provideAuthenticationApi(client, context.getString(R.string.drabelioApiUrl), module.provideGson()),
        tokens, UserTokenStorage(context), object : NetworkErrorMapper() {})
}
