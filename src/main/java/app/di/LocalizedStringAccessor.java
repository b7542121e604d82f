package app.di;

import android.content.Context;

import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class LocalizedStringAccessor implements EntryPointMarker {
    /**
     * Casts the lookup of appConfig.getRevealedLookupKey(applicationContext) to String; any other
     * type throws ClassCastException.
     */
    public static String getLocalizedString(AppConfigModule appConfig, Context applicationContext) {
        return (String) EntryPointLookup.get(appConfig.getRevealedLookupKey(applicationContext));
    }
}
