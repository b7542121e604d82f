/*
 * Static factory that asks FavoriteApiModule for the favorites API, built from the HTTP client and
 * config, and throws if the result is null.
 */
package favorites.api;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import network.ApiConfig;

public abstract class CoreModule implements Factory<FavoriteProductApi> {

    public CoreModule() {
    }

    public static FavoriteProductApi provideCore(FavoriteApiModule module, OkHttpClient dependencies, ApiConfig config) {
        return Preconditions.checkNotNullFromProvides(module.provideFavoriteApi(dependencies, config));
    }
}
