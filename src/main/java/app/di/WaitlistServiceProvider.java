package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import waitlist.service.WaitlistService;

public abstract class WaitlistServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null waitlist service from the component.
     */
    public static WaitlistService provideWaitlistService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistService());
    }
}
