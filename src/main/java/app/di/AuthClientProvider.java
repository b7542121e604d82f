/*
 * Asks ClientModule for an authenticated OkHttpClient, built from an existing OkHttpClient plus
 * the AuthTokenStorage, a TokenRefresher and a UserAgent; a null result throws
 * NullPointerException.
 */
package app.di;

import app.auth.TokenRefresher;
import app.checkout.order.UserAgent;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AuthClientProvider implements Factory {

    public static OkHttpClient provideAuthClient(ClientModule clientModule, OkHttpClient httpClient, AuthTokenStorage authTokenStorage, TokenRefresher tokenRefresher, UserAgent userAgent) {
        return Preconditions.checkNotNull(clientModule.provideAuthClient(httpClient, authTokenStorage, tokenRefresher, userAgent));
    }
}
