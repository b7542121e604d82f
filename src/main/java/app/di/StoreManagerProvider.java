/*
 * Returns the StoreManager2 from ServiceComponent.getStoreManager, throwing NullPointerException
 * instead of passing a null on.
 */
package app.di;

import app.data.StoreManager2;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StoreManagerProvider implements Factory {

    public static StoreManager2 provideStoreManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getStoreManager());
    }
}
