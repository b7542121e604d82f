package app.scope;

import app.analytics.PreferencesRepository;
import app.sync.RemoteDataSource;

import kk.d0_2;

/**
 * Each instance comes from ScopeComponentFactory.create, which takes exactly three inputs.
 */
public interface ScopeComponent {
  RemoteDataSource getViewModel();

  /** Factory that creates components. */
  interface ScopeComponentFactory {
    ScopeComponent create(d0_2 context, AppInfo repository, PreferencesRepository settings);
  }
}
