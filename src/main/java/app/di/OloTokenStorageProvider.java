/*
 * Obtains the OloTokenStorage for a given Context from AppModule, throwing NullPointerException if
 * the module returns null.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class OloTokenStorageProvider implements Factory {

    public static OloTokenStorage provideOloTokenStorage(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideOloTokenStorage(context));
    }
}
