package app.di;

import app.analytics.PreferencesRepository;
import app.scope.ScopeComponent;
import app.scope.ScopeConfig;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class ScopeComponentProvider implements ProviderFactory {

    /**
     * The HTTP client, scope config and preferences go to the component unchanged. checkNotNull
     * rejects a null component.
     */
    public static ScopeComponent provideScopeComponent(ServiceComponent serviceComponent, HttpClient httpClient, ScopeConfig scopeConfig, PreferencesRepository preferencesRepository) {
        return Preconditions.checkNotNull(serviceComponent.getScopeComponent(httpClient, scopeConfig, preferencesRepository));
    }
}
