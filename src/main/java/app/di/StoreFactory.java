package app.di;

import places.NetworkClient;
import places.SessionManager2;

public final class StoreFactory {
    /**
     * Each call returns a new instance; neither method caches its result.
     */
    public final NetworkClient createAuthStore() {
        return new ComponentFactory();
    }

    public final SessionManager2 createLocationStore() {
        return new SessionManagerImpl();
    }
}
