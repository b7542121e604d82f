package app.di;

import app.config.RemoteConfig;
import com.google.gson.Gson;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class RemoteConfigProvider implements ProviderFactory {

    /**
     * The given Gson goes to the component unchanged; a null config is rejected.
     */
    public static RemoteConfig provideRemoteConfig(ServiceComponent serviceComponent, Gson gson) {
        return Preconditions.checkNotNull(serviceComponent.getRemoteConfig(gson));
    }
}
