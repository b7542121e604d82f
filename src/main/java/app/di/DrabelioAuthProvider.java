package app.di;

import android.content.Context;
import com.seltatix.nomnomsdk.auth.AuthTokenStorage;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DrabelioAuthProvider implements Factory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null token storage.
     */
    public static AuthTokenStorage provideDrabelioAuth(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideTokenStorage(context));
    }
}
