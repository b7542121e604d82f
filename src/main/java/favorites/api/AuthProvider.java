package favorites.api;

import android.content.Context;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

/**
 * The context is read from the provider on each get, not when the provider is created.
 */
public final class AuthProvider implements fj.b_2<AuthTokenStorage> {

    private final FavoriteApiModule module;

    private final fj.f_2<Context> contextProvider;

    private AuthProvider(FavoriteApiModule module, fj.f_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthTokenStorage get() {
        return provideAuth(module, contextProvider.get());
    }

    public static AuthProvider create(FavoriteApiModule module, fj.f_2<Context> contextProvider) {
        return new AuthProvider(module, contextProvider);
    }

    /**
     * Static, so the component can call it without a provider instance. Each call asks the module
     * again.
     */
    public static AuthTokenStorage provideAuth(FavoriteApiModule module, Context context) {
        return fj.e_2.d(module.provideTokenStorage(context));
    }
}
