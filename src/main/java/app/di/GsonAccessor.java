package app.di;

import com.google.gson.Gson;

import entry.EntryPointLookup;
import entry.EntryPointMarker;

public abstract class GsonAccessor implements EntryPointMarker {
    /**
     * Returns the service component's Gson through EntryPointLookup.get; a different runtime type
     * throws ClassCastException.
     */
    public static Gson getGson(ServiceComponent serviceComponent) {
        return (Gson) EntryPointLookup.get(serviceComponent.gson());
    }
}
