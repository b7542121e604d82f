package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import services.BridgeService;

public abstract class BridgeServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null bridge service from the component.
     */
    public static BridgeService provideBridgeService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBridgeService());
    }
}
