/*
 * Returns the BasketManager exposed by a ServiceComponent, throwing NullPointerException instead
 * of passing a null on.
 */
package app.di;

import app.data.BasketManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BasketManagerProvider implements Factory {

    public static BasketManager provideBasketManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBasketManager());
    }
}
