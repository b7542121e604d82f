package app.di;

import android.content.Context;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class OloClientProvider implements ProviderFactory {

    /**
     * The context and string go to the module unchanged; checkNotNull rejects a null client.
     */
    public static HttpClient provideOloClient(OloModule oloModule, Context context, String str) {
        return Preconditions.checkNotNull(oloModule.provideOloClient(context, str));
    }
}
