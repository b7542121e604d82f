/*
 * Creates the OrderSubmitService through OloModule.provideOloApi, passing the string first and
 * then the OkHttpClient; a null result throws NullPointerException.
 */
package app.di;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import orders.api.OrderSubmitService;

public abstract class OrderSubmitServiceProvider implements Factory {

    public static OrderSubmitService provideOrderSubmitService(OloModule oloModule, String str, OkHttpClient httpClient) {
        return Preconditions.checkNotNull(oloModule.provideOloApi(str, httpClient));
    }
}
