package favorites.api;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

public abstract class ServiceModule implements fj.b_2<FavoriteRepository> {

    public ServiceModule() {
    }

    /**
     * Combines the core API and token storage through the module. Nothing is cached here.
     */
    public static FavoriteRepository provideService(FavoriteApiModule module, FavoriteProductApi core, AuthTokenStorage authProvider) {
        return fj.e_2.d(module.provideFavoriteRepository(core, authProvider));
    }
}
