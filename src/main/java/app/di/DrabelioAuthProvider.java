package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class DrabelioAuthProvider implements ProviderFactory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null token storage.
     */
    public static AuthTokenStorage provideDrabelioAuth(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideTokenStorage(context));
    }
}
