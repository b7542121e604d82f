package app.di;

import inject.Preconditions;
import inject.ProviderFactory;
import services.SettingsService;

public abstract class SettingsServiceProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null settings service from the component.
     */
    public static SettingsService provideSettingsService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getSettingsService());
    }
}
