package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import services.SessionService;

public abstract class SessionServiceAccessor implements Factory {
    /**
     * Builds the session service over the given user-store repository; a result that is not a
     * SessionService throws ClassCastException.
     */
    public static SessionService getSessionService(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return (SessionService) Preconditions.checkNotNullFromProvides(serviceComponent.sessionService(userStoreRepository));
    }
}
