package storedetail;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.store.detail.StoreDetailFragment;

/**
 * Sets the screen's injected fields; DaggerAppComponent calls one method per field.
 */
public abstract class StoreDetailInjector {
    public static void injectEventLogger(StoreDetailFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }
}
