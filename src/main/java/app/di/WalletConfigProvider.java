/*
 * Hands the wallet config that AppConfigModule builds from the given string to the graph,
 * rejecting a null result.
 */
package app.di;

import app.scope.WalletConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class WalletConfigProvider implements Factory {

    public static WalletConfig provideWalletConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideWalletConfig(str));
    }
}
