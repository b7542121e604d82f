package app.di;

import places.NetworkClient;
import places.MapViewFactory;

public final class StoreFactory {
    /**
     * Each call returns a new instance; neither method caches its result.
     */
    public final NetworkClient createAuthStore() {
        return new ComponentFactory();
    }

    public final MapViewFactory createLocationStore() {
        return new SessionManagerImpl();
    }
}
