package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import tracking.TrackingAdapter;

public abstract class TrackingAdapterProvider implements Factory {

    /**
     * checkNotNull rejects a null tracking adapter from the component.
     */
    public static TrackingAdapter provideTrackingAdapter(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getTrackingAdapter());
    }
}
