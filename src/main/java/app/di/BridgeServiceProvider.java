package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.CreditCardRepository;

public abstract class BridgeServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null bridge service from the component.
     */
    public static CreditCardRepository provideBridgeService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBridgeService());
    }
}
