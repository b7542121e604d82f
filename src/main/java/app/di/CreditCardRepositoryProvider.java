package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.CreditCardRepository;

public abstract class CreditCardRepositoryProvider implements Factory {

    /**
     * checkNotNull rejects a null credit card repository from the component.
     */
    public static CreditCardRepository provideCreditCardRepository(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getCreditCardRepository());
    }
}
