package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import places.SessionManager2;

public abstract class SessionManagerProvider implements ProviderFactory {

    /**
     * Comes from StoreFactory.createLocationStore, which returns a new SessionManagerImpl per
     * call.
     */
    public static SessionManager2 provideSessionManager(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createLocationStore());
    }
}
