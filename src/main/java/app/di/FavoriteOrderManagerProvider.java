package app.di;

import app.data.FavoriteOrderManager;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class FavoriteOrderManagerProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null favorite order manager from the component rather than injecting
     * it.
     */
    public static FavoriteOrderManager provideFavoriteOrderManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getFavoriteOrderManager());
    }
}
