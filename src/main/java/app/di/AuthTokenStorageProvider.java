/*
 * Obtains the AuthTokenStorage for a Context from AppModule.provideTokenStorage; a null result
 * throws NullPointerException instead of being passed on.
 */
package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AuthTokenStorageProvider implements Factory {

    public static AuthTokenStorage provideAuthTokenStorage(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideTokenStorage(context));
    }
}
