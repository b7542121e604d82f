package app.scope;

import app.analytics.PreferencesRepository;
import app.offers.OfferApi;
import app.sync.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ViewModelProviders implements Factory {
    /**
     * Builds the repository from the given OfferApi and settings, passing it through checkNotNullFromProvides
     * first.
     */
    public static RemoteDataSource provideViewModel(OfferApi searchEngine, PreferencesRepository settings) {
        return (RemoteDataSource) Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideEmarsysRepository(searchEngine, settings));
    }
}
