/*
 * Builds the waitlist data source through the ServiceComponent from an OkHttpClient, a
 * WaitlistConfig and a PreferencesRepository. Its result is typed as WaitlistRepository, the same
 * type WaitlistRepositoryProvider takes as its waitlistDataSource argument. A null result throws
 * NullPointerException.
 */
package app.di;

import app.analytics.PreferencesRepository;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import waitlist.api.WaitlistConfig;
import waitlist.WaitlistRepository;

public abstract class WaitlistDataSourceProvider implements Factory {

    public static WaitlistRepository provideWaitlistDataSource(ServiceComponent serviceComponent, OkHttpClient httpClient, WaitlistConfig waitlistConfig, PreferencesRepository preferencesRepository) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistDataSource(httpClient, waitlistConfig, preferencesRepository));
    }
}
