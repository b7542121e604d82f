package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import user.UserRepository;

public abstract class HistoryProvider implements ProviderFactory {

    /**
     * The given repository goes to the component; checkNotNull rejects a null result.
     */
    public static UserRepository provideHistory(ServiceComponent serviceComponent, user.UserRepository userRepository) {
        return Preconditions.checkNotNull(serviceComponent.getServiceUserRepository(userRepository));
    }
}
