package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import waitlist.WaitlistRepository;
import waitlist.api.WaitlistDataSource;

public abstract class FeedProvider implements Factory {

    /**
     * Built from the given data source; checkNotNull rejects a null waitlist repository.
     */
    public static WaitlistRepository provideFeed(ServiceComponent serviceComponent, WaitlistDataSource waitlistDataSource) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistRepository(waitlistDataSource));
    }
}
