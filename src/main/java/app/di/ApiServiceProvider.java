package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.ReferralRepository;

public abstract class ApiServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null API service from the component.
     */
    public static ReferralRepository provideApiService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getApiService());
    }
}
