/*
 * Component contract that exposes a FavoriteRepository, with a builder that takes a context, an
 * HTTP client and an API config before build.
 */
package favorites.api;

import android.content.Context;

import okhttp3.OkHttpClient;
import network.ApiConfig;

public interface AppComponent {
    FavoriteRepository getService();

    interface Builder {

        Builder setContext(Context context);

        Builder setDependencies(OkHttpClient dependencies);

        Builder setConfig(ApiConfig config);

        AppComponent build();
    }
}
