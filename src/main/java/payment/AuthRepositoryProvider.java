package payment;

import account.AuthRepository;
import app.providers.PaymentMethodsModule;
import app.providers.PaymentMethodsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AuthRepositoryProvider implements Factory {

    /**
     * The payment methods service is the repository; checkNotNull rejects a null one.
     */
    public static AuthRepository provideAuthRepository(PaymentMethodsModule paymentMethodsModule, PaymentMethodsService paymentMethodsService) {
        return Preconditions.checkNotNull(paymentMethodsModule.bindPaymentMethodsRepository(paymentMethodsService));
    }
}
