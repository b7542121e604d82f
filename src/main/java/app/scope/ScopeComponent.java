package app.scope;

import app.analytics.PreferencesRepository;
import app.sync.RemoteDataSource;

import okhttp3.OkHttpClient;

/**
 * Each instance comes from ScopeComponentFactory.create, which takes exactly three inputs.
 */
public interface ScopeComponent {
  RemoteDataSource getViewModel();

  /** Factory that creates components. */
  interface ScopeComponentFactory {
    ScopeComponent create(OkHttpClient context, WalletConfig repository, PreferencesRepository settings);
  }
}
