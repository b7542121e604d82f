/*
 * Returns the FavoriteOrderManager held by a ServiceComponent, throwing NullPointerException
 * rather than handing a null to whatever requested it.
 */
package app.di;

import app.data.FavoriteOrderManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FavoriteOrderManagerProvider implements Factory {

    public static FavoriteOrderManager provideFavoriteOrderManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getFavoriteOrderManager());
    }
}
