/*
 * Supplies the payment methods service by asking the module to create it, failing on a null
 * result.
 */
package payment;

import app.providers.PaymentMethodsModule;
import app.providers.PaymentMethodsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract, so only its static method is used.
 */
public abstract class PaymentMethodsServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null service from the module.
     */
    public static PaymentMethodsService providePaymentMethodsService(PaymentMethodsModule paymentMethodsModule) {
        return Preconditions.checkNotNull(paymentMethodsModule.createPaymentMethodsService());
    }
}
