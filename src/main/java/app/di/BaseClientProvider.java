package app.di;

import android.content.Context;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class BaseClientProvider implements ProviderFactory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null base client.
     */
    public static HttpClient provideBaseClient(ClientModule clientModule, Context context) {
        return Preconditions.checkNotNull(clientModule.provideBaseClient(context));
    }
}
