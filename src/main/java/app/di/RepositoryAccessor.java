/*
 * Builds the AppComponent through serviceComponent.repository, passing the context, HTTP client
 * and ApiConfig unchanged; a null result throws NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import network.ApiConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import favorites.api.AppComponent;
import okhttp3.OkHttpClient;

public abstract class RepositoryAccessor implements Factory {
    public static AppComponent getRepository(ServiceComponent serviceComponent, Context applicationContext, OkHttpClient httpClient, ApiConfig namedService) {
        return (AppComponent) Preconditions.checkNotNullFromProvides(serviceComponent.repository(applicationContext, httpClient, namedService));
    }
}
