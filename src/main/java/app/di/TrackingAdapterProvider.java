package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import tracking.TrackingAdapter;

public abstract class TrackingAdapterProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null tracking adapter from the component.
     */
    public static TrackingAdapter provideTrackingAdapter(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getTrackingAdapter());
    }
}
