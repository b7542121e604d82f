package app.di;

import data.schedule.ScheduleProvider;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class ScheduleSourceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null schedule provider from the component.
     */
    public static ScheduleProvider provideScheduleProvider(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getScheduleProvider());
    }
}
