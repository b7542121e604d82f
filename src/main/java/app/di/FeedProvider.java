package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import waitlist.WaitlistRepository;
import waitlist.api.WaitlistDataSource;

public abstract class FeedProvider implements ProviderFactory {

    /**
     * Built from the given data source; checkNotNull rejects a null waitlist repository.
     */
    public static WaitlistRepository provideFeed(ServiceComponent serviceComponent, WaitlistDataSource waitlistDataSource) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistRepository(waitlistDataSource));
    }
}
