package app.di;

import android.content.Context;

import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class ResourceStringAccessor implements EntryPointMarker {
    /**
     * Casts the lookup of appConfig.getOloHost(applicationContext) to String; any other type
     * throws ClassCastException.
     */
    public static String getResourceString(AppConfigModule appConfig, Context applicationContext) {
        return (String) EntryPointLookup.get(appConfig.getOloHost(applicationContext));
    }
}
