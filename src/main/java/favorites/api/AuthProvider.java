/*
 * Factory that yields an AuthTokenStorage by passing the Context from its provider to
 * FavoriteApiModule.provideTokenStorage.
 */
package favorites.api;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

public final class AuthProvider implements Factory<AuthTokenStorage> {

    private final FavoriteApiModule module;

    private final Provider<Context> contextProvider;

    private AuthProvider(FavoriteApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthTokenStorage get() {
        // The Context is read from contextProvider on each get; ComponentImpl wraps this factory
        // in DoubleCheck, so it runs at most once per component.
        return provideAuth(module, contextProvider.get());
    }

    public static AuthProvider create(FavoriteApiModule module, Provider<Context> contextProvider) {
        return new AuthProvider(module, contextProvider);
    }

    public static AuthTokenStorage provideAuth(FavoriteApiModule module, Context context) {
        // A null from the module fails here with an exception instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(module.provideTokenStorage(context));
    }
}
