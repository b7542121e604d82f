package app.di;

import entry.EntryPointLookup;
import entry.EntryPointMarker;
import favorites.api.AppComponent;
import favorites.api.FavoriteRepository;

public abstract class CartServiceAccessor implements EntryPointMarker {
    /**
     * Builds the favorite repository from the given AppComponent; a result that is not a
     * FavoriteRepository throws ClassCastException.
     */
    public static FavoriteRepository getCartService(ServiceComponent serviceComponent, AppComponent repository) {
        return (FavoriteRepository) EntryPointLookup.get(serviceComponent.favoriteRepository(repository));
    }
}
