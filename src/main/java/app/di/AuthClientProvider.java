package app.di;

import app.auth.TokenRefresher;
import app.checkout.order.UserAgent;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class AuthClientProvider implements ProviderFactory {

    /**
     * The incoming client, token storage, refresher and user agent go to the module unchanged.
     * checkNotNull rejects a null client.
     */
    public static HttpClient provideAuthClient(ClientModule clientModule, HttpClient httpClient, AuthTokenStorage authTokenStorage, TokenRefresher tokenRefresher, UserAgent userAgent) {
        return Preconditions.checkNotNull(clientModule.provideAuthClient(httpClient, authTokenStorage, tokenRefresher, userAgent));
    }
}
