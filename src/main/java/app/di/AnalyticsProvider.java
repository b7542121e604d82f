/*
 * Returns the Analytics instance held by a ServiceComponent, throwing NullPointerException rather
 * than passing a null on.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import id.Analytics;

public abstract class AnalyticsProvider implements Factory {

    public static Analytics provideAnalytics(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getAnalytics());
    }
}
