/*
 * Component interface exposing a RemoteDataSource; its nested factory builds one from an
 * OkHttpClient, a WalletConfig and a PreferencesRepository.
 */
package app.scope;

import app.analytics.PreferencesRepository;
import app.sync.RemoteDataSource;

import okhttp3.OkHttpClient;

public interface ScopeComponent {
  RemoteDataSource getRemoteDataSource();

  /** Factory that creates components. */
  interface ScopeComponentFactory {
    ScopeComponent create(OkHttpClient httpClient, WalletConfig walletConfig, PreferencesRepository preferencesRepository);
  }
}
