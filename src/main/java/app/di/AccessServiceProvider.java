package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.BasketRepository;

public abstract class AccessServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null access service from the component.
     */
    public static BasketRepository provideAccessService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAccessService());
    }
}
