package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.location.Store2;
import favorites.FavoriteStoreRepository;

public abstract class SessionServiceAccessor implements Factory {
    /**
     * Builds the session service over the given user-store repository; a result that is not a
     * SessionService throws ClassCastException.
     */
    public static FavoriteStoreRepository<Store2> getSessionService(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return (FavoriteStoreRepository<Store2>) Preconditions.checkNotNullFromProvides(serviceComponent.sessionService(userStoreRepository));
    }
}
