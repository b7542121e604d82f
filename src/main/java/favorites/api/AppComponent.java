package favorites.api;

import android.content.Context;

import kk.HttpClient;
import xc.AppConfig;

/**
 * Obtain instances through ComponentFactory.builder().
 */
public interface AppComponent {
    FavoriteRepository getService();

    /**
     * Setters return the builder so calls can be chained.
     */
    interface Builder {

        Builder setContext(Context context);

        Builder setDependencies(HttpClient dependencies);

        Builder setConfig(AppConfig config);

        AppComponent build();
    }
}
