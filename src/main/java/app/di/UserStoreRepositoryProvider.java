/*
 * Builds the DelegatingUserStoreRepository through the ServiceComponent from the
 * DrabeLioAuthManager and a StoreCache; the store, user repository and registry providers take it
 * as input. A null result throws NullPointerException.
 */
package app.di;

import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UserStoreRepositoryProvider implements Factory {

    public static DelegatingUserStoreRepository provideUserStoreRepository(ServiceComponent serviceComponent, DrabeLioAuthManager drabeLioAuthManager, StoreCache storeCache) {
        return Preconditions.checkNotNull(serviceComponent.getUserStoreRepository(drabeLioAuthManager, storeCache));
    }
}
