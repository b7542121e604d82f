package app.scope;

import app.analytics.PreferencesRepository;
import app.offers.OfferApi;
import app.sync.RemoteDataSource;

public abstract class ViewModelProviders implements dagger.internal.Factory {
    /**
     * Builds the repository from the given OfferApi and settings, passing it through fj.e_2.d
     * first.
     */
    public static RemoteDataSource provideViewModel(OfferApi searchEngine, PreferencesRepository settings) {
        return (RemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideEmarsysRepository(searchEngine, settings));
    }
}
