/*
 * Obtains the RemoteConfig from a ServiceComponent, handing it a Gson, and throws
 * NullPointerException if the component returns null.
 */
package app.di;

import app.config.RemoteConfig;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RemoteConfigProvider implements Factory {

    public static RemoteConfig provideRemoteConfig(ServiceComponent serviceComponent, Gson gson) {
        return Preconditions.checkNotNull(serviceComponent.getRemoteConfig(gson));
    }
}
