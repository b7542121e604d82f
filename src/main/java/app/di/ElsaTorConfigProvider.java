/*
 * Builds an ElsaTorConfig from a single string through AppConfigModule.provideHostService; a null
 * result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import promoapi.ElsaTorConfig;

public abstract class ElsaTorConfigProvider implements Factory {

    public static ElsaTorConfig provideElsaTorConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideHostService(str));
    }
}
