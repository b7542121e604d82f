/*
 * Returns the FavoriteRepository that serviceComponent builds from the given AppComponent;
 * checkNotNullFromProvides throws NullPointerException if that call returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import favorites.api.AppComponent;
import favorites.api.FavoriteRepository;

public abstract class CartServiceAccessor implements Factory {
    public static FavoriteRepository getCartService(ServiceComponent serviceComponent, AppComponent repository) {
        return (FavoriteRepository) Preconditions.checkNotNullFromProvides(serviceComponent.favoriteRepository(repository));
    }
}
