/*
 * Returns the DrabeLioSdk exposed by a ServiceComponent, throwing NullPointerException instead of
 * passing a null on.
 */
package app.di;

import app.data.DrabeLioSdk;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DrabeLioSdkProvider implements Factory {

    public static DrabeLioSdk provideDrabeLioSdk(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getDrabeLioSdk());
    }
}
