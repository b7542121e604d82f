/*
 * Builds the TokenRefresher through ClientModule.provideTokenAuthenticator from the RefreshApi and
 * the AuthTokenStorage; AuthClientProvider takes it as input. A null result throws
 * NullPointerException.
 */
package app.di;

import app.auth.RefreshApi;
import app.auth.TokenRefresher;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TokenRefresherProvider implements Factory {

    public static TokenRefresher provideTokenRefresher(ClientModule clientModule, RefreshApi refreshApi, AuthTokenStorage authTokenStorage) {
        return Preconditions.checkNotNull(clientModule.provideTokenAuthenticator(refreshApi, authTokenStorage));
    }
}
