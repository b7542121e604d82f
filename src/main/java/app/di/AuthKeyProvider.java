package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.AuthKeyStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AuthKeyProvider implements Factory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null key storage.
     */
    public static AuthKeyStorage provideAuthKey(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideUserTokenStorage(context));
    }
}
