package app.di;

import app.data.StoreManager2;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class StoreManagerProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null store manager from the component.
     */
    public static StoreManager2 provideStoreManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getStoreManager());
    }
}
