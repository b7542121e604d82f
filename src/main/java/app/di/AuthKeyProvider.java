package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.AuthKeyStorage;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class AuthKeyProvider implements ProviderFactory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null key storage.
     */
    public static AuthKeyStorage provideAuthKey(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideUserTokenStorage(context));
    }
}
