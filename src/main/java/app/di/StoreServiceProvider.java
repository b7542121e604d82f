package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import services.StoreService;

public abstract class StoreServiceProvider implements ProviderFactory {

    /**
     * The given repository goes to the component unchanged; checkNotNull rejects a null store
     * service.
     */
    public static StoreService provideStoreService(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getStoreService(userStoreRepository));
    }
}
