package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.location.Store2;
import favorites.FavoriteStoreRepository;

public abstract class FavoriteStoreRepositoryAccessor implements Factory {
    /**
     * Builds the favorite-store repository over the given user-store repository; a result that is
     * not a FavoriteStoreRepository throws ClassCastException.
     */
    public static FavoriteStoreRepository<Store2> getFavoriteStoreRepository(ServiceComponent serviceComponent, DelegatingUserStoreRepository userStoreRepository) {
        return (FavoriteStoreRepository<Store2>) Preconditions.checkNotNullFromProvides(serviceComponent.getFavoriteStoreRepository(userStoreRepository));
    }
}
