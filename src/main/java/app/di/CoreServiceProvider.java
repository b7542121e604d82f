package app.di;

import inject.Preconditions;
import inject.ProviderFactory;

public abstract class CoreServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null store cache from the component.
     */
    public static StoreCache provideCoreService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getStoreCache());
    }
}
