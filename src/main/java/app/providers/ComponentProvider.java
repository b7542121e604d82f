/*
 * Supplies PaymentMethodsService from the module; a null result throws NullPointerException
 * instead of being injected.
 */
package app.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ComponentProvider implements Factory {
    public static PaymentMethodsService provide(PaymentMethodsModule module) {
        return (PaymentMethodsService) Preconditions.checkNotNull(module.createPaymentMethodsService());
    }
}
