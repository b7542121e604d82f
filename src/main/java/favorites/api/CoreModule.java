package favorites.api;

import kk.HttpClient;
import xc.AppConfig;

public abstract class CoreModule implements fj.b_2<FavoriteProductApi> {

    public CoreModule() {
    }

    /**
     * Asks the module for the API from the given client and config. Nothing is cached here.
     */
    public static FavoriteProductApi provideCore(FavoriteApiModule module, HttpClient dependencies, AppConfig config) {
        return fj.e_2.d(module.provideFavoriteApi(dependencies, config));
    }
}
