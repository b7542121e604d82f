/*
 * Static helpers that assign an event logger and a store cache directly into fields of an
 * AppSignUpActivity, which therefore must stay publicly writable.
 */
package app.auth2;

import com.seltatix.apps.stock.views.auth.AppSignUpActivity;

import app.analytics.MParticleEventLogger;

import app.di.StoreCache;

public abstract class SignUpActivityInjector {
    public static void injectEventLogger(AppSignUpActivity activity, MParticleEventLogger eventLogger) {
        activity.eventLogger = eventLogger;
    }

    public static void injectStoreCache(AppSignUpActivity activity, StoreCache storeCache) {
        activity.storeCache = storeCache;
    }
}
