package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import places.NetworkClient;

public abstract class NetworkClientProvider implements ProviderFactory {

    /**
     * Comes from StoreFactory.createAuthStore, which returns a new instance per call.
     */
    public static NetworkClient provideNetworkClient(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createAuthStore());
    }
}
