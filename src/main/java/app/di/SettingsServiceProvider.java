package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.SurveyRepository;

public abstract class SettingsServiceProvider implements Factory {

    /**
     * checkNotNull rejects a null settings service from the component.
     */
    public static SurveyRepository provideSettingsService(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getSettingsService());
    }
}
