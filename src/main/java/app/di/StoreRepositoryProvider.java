package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import repositories.StoreRepository;

public abstract class StoreRepositoryProvider implements ProviderFactory {

    /**
     * The given repository goes to the component unchanged; checkNotNull rejects a null store
     * repository.
     */
    public static StoreRepository provideStoreRepository(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getStoreRepository(userStoreRepository));
    }
}
