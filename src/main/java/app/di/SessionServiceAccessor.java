package app.di;

import entry.EntryPointLookup;
import entry.EntryPointMarker;
import services.SessionService;

public abstract class SessionServiceAccessor implements EntryPointMarker {
    /**
     * Builds the session service over the given user-store repository; a result that is not a
     * SessionService throws ClassCastException.
     */
    public static SessionService getSessionService(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return (SessionService) EntryPointLookup.get(serviceComponent.sessionService(userStoreRepository));
    }
}
