/*
 * Exposes the delivery address repository held by a ServiceComponent through one static provider
 * method that Dagger-generated code can call.
 */
package app.context;

import app.checkout.repository.DeliveryAddressRepository;
import app.di.ServiceComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddressRepositoryProvider implements Factory {

    /**
     * checkNotNull rejects a null repository from the component.
     */
    public static DeliveryAddressRepository provideAddressRepository(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAddressRepository());
    }
}
