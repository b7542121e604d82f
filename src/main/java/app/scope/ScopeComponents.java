/*
 * factory() hands out a ComponentFactory. Its create method null-checks three inputs and stores
 * them in a ComponentImpl, which then answers getRemoteDataSource by chaining SearchEngineProvider
 * and ViewModelProviders over those stored inputs.
 */
package app.scope;

import app.analytics.PreferencesRepository;
import app.offers.OfferApi;
import app.sync.RemoteDataSource;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public abstract class ScopeComponents {
  /**
   * Returns a factory that creates components. More than one component can be created.
   */
  public static ScopeComponent.ScopeComponentFactory factory() {
    // Returns a new factory on every call; the factory holds no state.
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements ScopeComponent.ScopeComponentFactory {
    @Override
    public ScopeComponent create(OkHttpClient httpClient, WalletConfig walletConfig,
        PreferencesRepository preferencesRepository) {
      // Each check throws NullPointerException for a null argument before construction, so the
      // ComponentImpl fields are never null.
      Preconditions.checkNotNull(httpClient);
      Preconditions.checkNotNull(walletConfig);
      Preconditions.checkNotNull(preferencesRepository);
      return new ComponentImpl(httpClient, walletConfig, preferencesRepository);
    }
  }

  private static final class ComponentImpl implements ScopeComponent {
    private final OkHttpClient httpClient;

    private final WalletConfig walletConfig;

    private final PreferencesRepository preferencesRepository;

    private final ComponentImpl self = this;

    ComponentImpl(OkHttpClient httpClientParam, WalletConfig walletConfigParam,
        PreferencesRepository preferencesRepositoryParam) {

      this.httpClient = httpClientParam;

      this.walletConfig = walletConfigParam;

      this.preferencesRepository = preferencesRepositoryParam;
    }

    @Override
    public RemoteDataSource getRemoteDataSource() {
      // Nothing is cached: each call first builds an OfferApi from the client and config, then
      // passes it with the stored PreferencesRepository to ViewModelProviders.
      return ViewModelProviders.provideViewModel(getOfferApi(), preferencesRepository);
    }

    /**
     * Called on every getRemoteDataSource call, and ComponentImpl keeps no reference to the returned
     * OfferApi.
     */
    OfferApi getOfferApi() {
      return SearchEngineProvider.provideSearchEngine(httpClient, walletConfig);
    }
  }
}
