package app.di;

import app.data.BasketManager;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class BasketManagerProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null basket manager from the component.
     */
    public static BasketManager provideBasketManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBasketManager());
    }
}
