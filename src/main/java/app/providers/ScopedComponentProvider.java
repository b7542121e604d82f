/*
 * Supplies the AuthRepository that the module binds over a PaymentMethodsService; a null binding
 * throws NullPointerException instead of reaching injection.
 */
package app.providers;

import account.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScopedComponentProvider implements Factory {
    public static AuthRepository provideScoped(PaymentMethodsModule module, PaymentMethodsService service) {
        return (AuthRepository) Preconditions.checkNotNull(module.bindPaymentMethodsRepository(service));
    }
}
