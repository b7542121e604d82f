package app.di;

import android.content.Context;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class StringProvider implements ProviderFactory {

    /**
     * The context goes to the module; checkNotNull rejects a null string.
     */
    public static String provideString(AppConfigModule appConfigModule, Context context) {
        return Preconditions.checkNotNull(appConfigModule.getAppStoreLink(context));
    }
}
