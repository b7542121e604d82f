package app.di;

import app.data.DrabeLioSdk;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class DrabeLioSdkProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null SDK instance from the component.
     */
    public static DrabeLioSdk provideDrabeLioSdk(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getDrabeLioSdk());
    }
}
