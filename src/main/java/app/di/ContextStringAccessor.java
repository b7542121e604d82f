package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextStringAccessor implements Factory {
    /**
     * Casts the lookup of appConfig.getDrabeLioApiUrl(applicationContext) to String; any other type throws
     * ClassCastException.
     */
    public static String getContextString(AppConfigModule appConfig, Context applicationContext) {
        return (String) Preconditions.checkNotNullFromProvides(appConfig.getDrabeLioApiUrl(applicationContext));
    }
}
