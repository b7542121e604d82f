/*
 * Returns the String that appConfig.getRevealedLookupKey derives from the context; a null result
 * throws NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LocalizedStringAccessor implements Factory {
    public static String getLocalizedString(AppConfigModule appConfig, Context applicationContext) {
        return (String) Preconditions.checkNotNullFromProvides(appConfig.getRevealedLookupKey(applicationContext));
    }
}
