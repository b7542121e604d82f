package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.MapViewFactory;

public abstract class SessionManagerProvider implements Factory {

    /**
     * Comes from StoreFactory.createLocationStore, which returns a new SessionManagerImpl per
     * call.
     */
    public static MapViewFactory provideSessionManager(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createLocationStore());
    }
}
