package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.checkout.repository.SurveyRepository;

public abstract class SurveyRepositoryProvider implements Factory {

    /**
     * checkNotNull rejects a null survey repository from the component.
     */
    public static SurveyRepository provideSurveyRepository(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getSurveyRepository());
    }
}
