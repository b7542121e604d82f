/*
 * Assembles the DrabeLioAuthManager through AppModule from the AuthApi, both token storages and a
 * NetworkErrorMapper, and throws NullPointerException if the module returns null. The
 * UserTokenStorage argument is named authKeyStorage here and is passed third.
 */
package app.di;

import app.auth.AuthApi;
import app.auth.NetworkErrorMapper;
import com.seltatix.nomnomsdk.auth.UserTokenStorage;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AuthManagerProvider implements Factory {

    public static DrabeLioAuthManager provideAuthManager(AppModule appModule, AuthApi authApi, AuthTokenStorage authTokenStorage, UserTokenStorage authKeyStorage, NetworkErrorMapper networkErrorMapper) {
        return Preconditions.checkNotNull(appModule.provideAuthManager(authApi, authTokenStorage, authKeyStorage, networkErrorMapper));
    }
}
