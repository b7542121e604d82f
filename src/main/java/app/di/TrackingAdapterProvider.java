/*
 * Returns the WaitlistState that ServiceComponent.getTrackingAdapter gives back, throwing
 * NullPointerException if that is null instead of returning it.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.seltatix.libs.waitlist.ui.WaitlistState;

public abstract class TrackingAdapterProvider implements Factory {

    public static WaitlistState provideTrackingAdapter(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getTrackingAdapter());
    }
}
