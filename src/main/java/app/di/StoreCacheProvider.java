/*
 * Returns the StoreCache from a ServiceComponent, throwing NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StoreCacheProvider implements Factory {

    public static StoreCache provideStoreCache(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getStoreCache());
    }
}
