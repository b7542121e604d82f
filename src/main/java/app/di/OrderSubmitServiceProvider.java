package app.di;

import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;
import orders.api.OrderSubmitService;

public abstract class OrderSubmitServiceProvider implements ProviderFactory {

    /**
     * The string and client go to the module in that order; checkNotNull rejects a null service.
     */
    public static OrderSubmitService provideOrderSubmitService(OloModule oloModule, String str, HttpClient httpClient) {
        return Preconditions.checkNotNull(oloModule.provideOloApi(str, httpClient));
    }
}
