package app.scope;

import app.analytics.PreferencesRepository;
import app.offers.OfferApi;
import app.sync.RemoteDataSource;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Each create call returns a new ComponentImpl that holds only the three given inputs.
 */
public abstract class ScopeComponents {
  /**
   * Returns a factory that creates components. More than one component can be created.
   */
  public static ScopeComponent.ScopeComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements ScopeComponent.ScopeComponentFactory {
    @Override
    public ScopeComponent create(OkHttpClient context, WalletConfig repository,
        PreferencesRepository settings) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(repository);
      Preconditions.checkNotNull(settings);
      return new ComponentImpl(context, repository, settings);
    }
  }

  private static final class ComponentImpl implements ScopeComponent {
    private final OkHttpClient context;

    private final WalletConfig repository;

    private final PreferencesRepository settings;

    private final ComponentImpl self = this;

    ComponentImpl(OkHttpClient httpClientParam, WalletConfig appInfoParam,
        PreferencesRepository preferencesRepositoryParam) {

      this.context = httpClientParam;

      this.repository = appInfoParam;

      this.settings = preferencesRepositoryParam;
    }

    @Override
    public RemoteDataSource getViewModel() {
      return ViewModelProviders.provideViewModel(getSearchEngine(), settings);
    }

    /**
     * Called on every getViewModel call, and ComponentImpl keeps no reference to the returned
     * OfferApi.
     */
    OfferApi getSearchEngine() {
      return SearchEngineProvider.provideSearchEngine(context, repository);
    }
  }
}
