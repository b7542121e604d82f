package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.NetworkClient;

public abstract class NetworkClientProvider implements Factory {

    /**
     * Comes from StoreFactory.createAuthStore, which returns a new instance per call.
     */
    public static NetworkClient provideNetworkClient(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createAuthStore());
    }
}
