package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import services.BridgeService;

public abstract class BridgeServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null bridge service from the component.
     */
    public static BridgeService provideBridgeService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBridgeService());
    }
}
