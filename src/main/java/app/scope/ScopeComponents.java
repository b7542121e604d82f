package app.scope;

import app.analytics.PreferencesRepository;
import app.offers.OfferApi;
import app.sync.RemoteDataSource;

import kk.d0_2;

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
    public ScopeComponent create(d0_2 context, AppInfo repository,
        PreferencesRepository settings) {
      fj.e_2.b(context);
      fj.e_2.b(repository);
      fj.e_2.b(settings);
      return new ComponentImpl(context, repository, settings);
    }
  }

  private static final class ComponentImpl implements ScopeComponent {
    private final d0_2 context;

    private final AppInfo repository;

    private final PreferencesRepository settings;

    private final ComponentImpl self = this;

    ComponentImpl(d0_2 httpClientParam, AppInfo appInfoParam,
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
