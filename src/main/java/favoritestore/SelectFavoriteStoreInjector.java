package favoritestore;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class SelectFavoriteStoreInjector {
    public static void injectEventLogger(SelectFavoriteStoreActivity instance, MParticleEventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
