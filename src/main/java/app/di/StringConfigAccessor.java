package app.di;

import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class StringConfigAccessor implements EntryPointMarker {
    /**
     * Casts the lookup of appConfig.getRevealedSecret() to String; a result that is not a String
     * throws ClassCastException.
     */
    public static String getStringConfig(AppConfigModule appConfig) {
        return (String) EntryPointLookup.get(appConfig.getRevealedSecret());
    }
}
