package app.di;

import android.content.Context;

import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class ContextStringAccessor implements EntryPointMarker {
    /**
     * Casts the lookup of appConfig.getApiUrl(applicationContext) to String; any other type throws
     * ClassCastException.
     */
    public static String getContextString(AppConfigModule appConfig, Context applicationContext) {
        return (String) EntryPointLookup.get(appConfig.getApiUrl(applicationContext));
    }
}
