/*
 * Returns the WaitlistService from a ServiceComponent, throwing NullPointerException instead of
 * handing a null to its caller.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import waitlist.service.WaitlistService;

public abstract class WaitlistServiceProvider implements Factory {

    public static WaitlistService provideWaitlistService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getWaitlistService());
    }
}
