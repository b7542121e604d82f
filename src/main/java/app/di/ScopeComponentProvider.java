/*
 * Builds a ScopeComponent through the ServiceComponent from an OkHttpClient, a WalletConfig and a
 * PreferencesRepository; RemoteDataSourceProvider takes the resulting ScopeComponent as input. A
 * null result throws NullPointerException.
 */
package app.di;

import app.analytics.PreferencesRepository;
import app.scope.ScopeComponent;
import app.scope.WalletConfig;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ScopeComponentProvider implements Factory {

    public static ScopeComponent provideScopeComponent(ServiceComponent serviceComponent, OkHttpClient httpClient, WalletConfig walletConfig, PreferencesRepository preferencesRepository) {
        return Preconditions.checkNotNull(serviceComponent.getScopeComponent(httpClient, walletConfig, preferencesRepository));
    }
}
