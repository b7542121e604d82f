/*
 * Asks a ServiceComponent to derive a UserRepository from another UserRepository passed in, and
 * throws NullPointerException if that call yields null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import user.UserRepository;

public abstract class ServiceUserRepositoryProvider implements Factory {

    public static UserRepository provideServiceUserRepository(ServiceComponent serviceComponent, user.UserRepository userRepository) {
        return Preconditions.checkNotNull(serviceComponent.getServiceUserRepository(userRepository));
    }
}
