/*
 * Returns the ScheduleProvider exposed by a ServiceComponent, throwing NullPointerException rather
 * than passing a null to callers.
 */
package app.di;

import data.schedule.ScheduleProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ScheduleSourceProvider implements Factory {

    public static ScheduleProvider provideScheduleProvider(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getScheduleProvider());
    }
}
