/*
 * Builds the UserAgent from a Context through ClientModule; AuthClientProvider and
 * DeviceClientProvider both take a UserAgent. A null result throws NullPointerException.
 */
package app.di;

import android.content.Context;
import app.checkout.order.UserAgent;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UserAgentProvider implements Factory {

    public static UserAgent provideUserAgent(ClientModule clientModule, Context context) {
        return Preconditions.checkNotNull(clientModule.provideUserAgent(context));
    }
}
