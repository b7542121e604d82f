package app.di;

import com.google.gson.Gson;
import inject.Preconditions;
import inject.ProviderFactory;

public
abstract class GsonProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null Gson instance from the module.
     */
    public static Gson provideGson(AppModule appModule){
        return Preconditions.checkNotNull(appModule.provideGson());
    }
}
