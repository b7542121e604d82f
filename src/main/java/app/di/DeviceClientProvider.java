package app.di;

import android.content.Context;
import app.checkout.order.UserAgent;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class DeviceClientProvider implements ProviderFactory {

    /**
     * The context, incoming client and user agent go to the module unchanged; a null client is
     * rejected.
     */
    public static HttpClient provideDeviceClient(ClientModule clientModule, Context context, HttpClient httpClient, UserAgent userAgent) {
        return Preconditions.checkNotNull(clientModule.provideDeviceClient(context, httpClient, userAgent));
    }
}
