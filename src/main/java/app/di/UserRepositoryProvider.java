package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import user.UserRepository;

public abstract class UserRepositoryProvider implements ProviderFactory {

    /**
     * The given repository goes to the component unchanged; checkNotNull rejects a null user
     * repository.
     */
    public static UserRepository provideUserRepository(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getUserRepository(userStoreRepository));
    }
}
