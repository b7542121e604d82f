/*
 * Has ClientModule derive a device OkHttpClient from a Context, an existing OkHttpClient and the
 * UserAgent; a null result throws NullPointerException rather than reaching callers.
 */
package app.di;

import android.content.Context;
import app.checkout.order.UserAgent;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DeviceClientProvider implements Factory {

    public static OkHttpClient provideDeviceClient(ClientModule clientModule, Context context, OkHttpClient httpClient, UserAgent userAgent) {
        return Preconditions.checkNotNull(clientModule.provideDeviceClient(context, httpClient, userAgent));
    }
}
