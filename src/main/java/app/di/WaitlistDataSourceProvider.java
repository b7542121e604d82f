package app.di;

import app.analytics.PreferencesRepository;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;
import waitlist.api.WaitlistConfig;
import waitlist.api.WaitlistDataSource;

public abstract class WaitlistDataSourceProvider implements ProviderFactory {

    /**
     * The HTTP client, waitlist config and preferences go to the component unchanged. checkNotNull
     * rejects a null data source.
     */
    public static WaitlistDataSource provideWaitlistDataSource(ServiceComponent serviceComponent, HttpClient httpClient, WaitlistConfig waitlistConfig, PreferencesRepository preferencesRepository) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistDataSource(httpClient, waitlistConfig, preferencesRepository));
    }
}
