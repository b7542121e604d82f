/*
 * Returns a String from appConfig, which takes no arguments; a null result throws
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StringConfigAccessor implements Factory {
    public static String getStringConfig(AppConfigModule appConfig) {
        return (String) Preconditions.checkNotNullFromProvides(appConfig.getRevealedSecret());
    }
}
