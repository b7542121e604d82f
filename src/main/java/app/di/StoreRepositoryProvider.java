/*
 * Gets a StoreRepository from ServiceComponent.getStoreRepository, built on the
 * DelegatingUserStoreRepository passed in; a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import repository.StoreRepository;

public abstract class StoreRepositoryProvider implements Factory {

    public static StoreRepository provideStoreRepository(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getStoreRepository(userStoreRepository));
    }
}
