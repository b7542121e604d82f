package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import services.AccessService;

public abstract class AccessServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null access service from the component.
     */
    public static AccessService provideAccessService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAccessService());
    }
}
