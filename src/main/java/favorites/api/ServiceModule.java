/*
 * Static factory that joins the favorites API and the token storage into a FavoriteRepository
 * through the module, and throws if the module returns null.
 */
package favorites.api;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

public abstract class ServiceModule implements Factory<FavoriteRepository> {

    public ServiceModule() {
    }

    public static FavoriteRepository provideService(FavoriteApiModule module, FavoriteProductApi core, AuthTokenStorage authProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideFavoriteRepository(core, authProvider));
    }
}
