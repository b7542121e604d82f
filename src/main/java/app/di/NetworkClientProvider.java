package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.AutoCompleteViewFactory;

public abstract class NetworkClientProvider implements Factory {

    /**
     * Comes from StoreFactory.createAuthStore, which returns a new instance per call.
     */
    public static AutoCompleteViewFactory provideNetworkClient(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createAuthStore());
    }
}
