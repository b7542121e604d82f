package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.ReferralRepository;

public abstract class ReferralRepositoryProvider implements Factory {

    /**
     * checkNotNull rejects a null referral repository from the component.
     */
    public static ReferralRepository provideReferralRepository(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getReferralRepository());
    }
}
