package app.di;

import android.content.Context;

import config.NamedService;
import entry.EntryPointLookup;
import entry.EntryPointMarker;
import favorites.api.AppComponent;
import network.HttpClient;

public abstract class RepositoryAccessor implements EntryPointMarker {
    /**
     * The three arguments reach serviceComponent.repository in this order. The result is cast to
     * AppComponent, and any other type throws ClassCastException.
     */
    public static AppComponent getRepository(ServiceComponent serviceComponent, Context applicationContext, HttpClient httpClient, NamedService namedService) {
        return (AppComponent) EntryPointLookup.get(serviceComponent.repository(applicationContext, httpClient, namedService));
    }
}
