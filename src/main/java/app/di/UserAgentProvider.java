package app.di;

import android.content.Context;
import app.checkout.order.UserAgent;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class UserAgentProvider implements ProviderFactory {

    /**
     * The context goes to the module unchanged; checkNotNull rejects a null user agent.
     */
    public static UserAgent provideUserAgent(ClientModule clientModule, Context context) {
        return Preconditions.checkNotNull(clientModule.provideUserAgent(context));
    }
}
