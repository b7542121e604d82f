package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public abstract class BuilderFactoryAccessor implements Factory {
    /**
     * Derives an OkHttpClient.Builder from the module, the context and an existing client; a result
     * of another type throws ClassCastException.
     */
    public static OkHttpClient.Builder getBuilderFactory(AppConfigModule appConfig, Context applicationContext, OkHttpClient httpClient) {
        return (OkHttpClient.Builder) Preconditions.checkNotNullFromProvides(appConfig.getOkHttpBuilder(applicationContext, httpClient));
    }
}
