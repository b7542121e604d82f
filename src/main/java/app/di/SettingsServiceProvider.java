package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import services.SettingsService;

public abstract class SettingsServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null settings service from the component.
     */
    public static SettingsService provideSettingsService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getSettingsService());
    }
}
