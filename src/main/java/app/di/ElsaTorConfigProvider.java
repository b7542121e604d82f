package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import promo.DayPartPromoConfig;

public abstract class ElsaTorConfigProvider implements ProviderFactory {

    /**
     * The string goes to the module unchanged; checkNotNull rejects a null promo config.
     */
    public static DayPartPromoConfig provideElsaTorConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideHostService(str));
    }
}
