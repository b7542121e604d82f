package app.di;

import android.content.Context;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class ContextServiceProvider implements ProviderFactory {

    /**
     * The context goes to the module unchanged; a null token storage is rejected.
     */
    public static OloTokenStorage provideContextService(AppModule appModule, Context context) {
        return Preconditions.checkNotNull(appModule.provideOloTokenStorage(context));
    }
}
