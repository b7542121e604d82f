package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import services.ApiService;

public abstract class ApiServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null API service from the component.
     */
    public static ApiService provideApiService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getApiService());
    }
}
