package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.BasketRepository;

public abstract class BasketRepositoryProvider implements Factory {

    /**
     * checkNotNull rejects a null basket repository from the component.
     */
    public static BasketRepository provideBasketRepository(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getBasketRepository());
    }
}
