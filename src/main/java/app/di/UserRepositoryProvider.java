/*
 * Gets the UserRepository from ServiceComponent.getUserRepository, built on the given
 * DelegatingUserStoreRepository; a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import user.UserRepository;

public abstract class UserRepositoryProvider implements Factory {

    public static UserRepository provideUserRepository(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return Preconditions.checkNotNull(serviceComponent.getUserRepository(userStoreRepository));
    }
}
