/*
 * Has the ServiceComponent produce a WaitlistRepository from another WaitlistRepository given as
 * the data source; a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import waitlist.WaitlistRepository;


public abstract class WaitlistRepositoryProvider implements Factory {

    public static WaitlistRepository provideWaitlistRepository(ServiceComponent serviceComponent, WaitlistRepository waitlistDataSource) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistRepository(waitlistDataSource));
    }
}
