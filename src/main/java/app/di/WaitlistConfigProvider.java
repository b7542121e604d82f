/*
 * Creates a WaitlistConfig from a single string through AppConfigModule.provideWaitlistConfig,
 * throwing NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import waitlist.api.WaitlistConfig;

public abstract class WaitlistConfigProvider implements Factory {

    public static WaitlistConfig provideWaitlistConfig(AppConfigModule appConfigModule, String str) {
        return Preconditions.checkNotNull(appConfigModule.provideWaitlistConfig(str));
    }
}
