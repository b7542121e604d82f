package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.SessionManager2;

public abstract class SessionManagerProvider implements Factory {

    /**
     * Comes from StoreFactory.createLocationStore, which returns a new SessionManagerImpl per
     * call.
     */
    public static SessionManager2 provideSessionManager(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createLocationStore());
    }
}
