/*
 * Supplies the shared RemoteConfigManager through PerfComponent for injection. Both get and the
 * static provideRemoteConfig fetch it from RemoteConfigManager.getInstance on every call and pass
 * it through ProvisionChecks.checkNotNull.
 */
package perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import inject.ProvisionChecks;
import inject.ValueProvider;

public final class RemoteConfigProvider implements ValueProvider {
    private final PerfComponent component;

    public RemoteConfigProvider(PerfComponent component) {
        this.component = component;
    }

    public static RemoteConfigProvider create(PerfComponent component) {
        return new RemoteConfigProvider(component);
    }

    public static RemoteConfigManager provideRemoteConfig(PerfComponent component) {
        return (RemoteConfigManager) ProvisionChecks.checkNotNull(component.getRemoteConfig());
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfig(component);
    }
}
