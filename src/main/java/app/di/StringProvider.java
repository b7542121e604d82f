/*
 * Supplies the String returned by AppConfigModule.getAppStoreLink for a Context; a null result
 * throws NullPointerException.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StringProvider implements Factory {

    public static String provideString(AppConfigModule appConfigModule, Context context) {
        return Preconditions.checkNotNull(appConfigModule.getAppStoreLink(context));
    }
}
