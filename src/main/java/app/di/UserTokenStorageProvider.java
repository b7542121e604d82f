/*
 * Obtains the UserTokenStorage for a Context from AppModule; AuthManagerProvider receives it as
 * its authKeyStorage argument. A null result throws NullPointerException.
 */
package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.UserTokenStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UserTokenStorageProvider implements Factory {

    public static UserTokenStorage provideUserTokenStorage(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideUserTokenStorage(context));
    }
}
