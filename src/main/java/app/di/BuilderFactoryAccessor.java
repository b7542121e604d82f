package app.di;

import android.content.Context;

import entry.EntryPointLookup;
import entry.EntryPointMarker;
import network.HttpClient;

public abstract class BuilderFactoryAccessor implements EntryPointMarker {
    /**
     * Derives an HttpClient.Builder from the module, the context and an existing client; a result
     * of another type throws ClassCastException.
     */
    public static HttpClient.Builder getBuilderFactory(AppConfigModule appConfig, Context applicationContext, HttpClient httpClient) {
        return (HttpClient.Builder) EntryPointLookup.get(appConfig.getOkHttpBuilder(applicationContext, httpClient));
    }
}
