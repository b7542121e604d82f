/*
 * Like StoreRepositoryProvider but through getStoreService: it yields a StoreRepository built on
 * the DelegatingUserStoreRepository and throws NullPointerException on null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import repository.StoreRepository;

public abstract class StoreServiceProvider implements Factory {

    public static StoreRepository provideStoreService(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getStoreService(userStoreRepository));
    }
}
