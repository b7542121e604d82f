package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import tracking.Analytics;

public abstract class AnalyticsProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null analytics instance from the component.
     */
    public static Analytics provideAnalytics(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAnalytics());
    }
}
