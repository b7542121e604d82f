/*
 * Returns the String that appConfig builds from the application context; checkNotNullFromProvides
 * turns a null result into a NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ResourceStringAccessor implements Factory {
    public static String getResourceString(AppConfigModule appConfig, Context applicationContext) {
        return (String) Preconditions.checkNotNullFromProvides(appConfig.getOloHost(applicationContext));
    }
}
