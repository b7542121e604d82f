/*
 * A Factory that holds seven Providers and, on each get(), pulls one value from each, casts it and
 * builds a new PerfService through newPerfService. create is a static equivalent of the
 * constructor, and newPerfService builds directly from dependencies that are already resolved.
 * Parameters keep the same order all the way through to the PerfService constructor, so swapping
 * two providers shows up only as a ClassCastException in get().
 */
package fenvonex;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import componentinject.ComponentProvider;
import app.context.Factory;
import inject.Provider;
import installations.InstallationsApi;

public final class PerfServiceProvider implements Factory {
  /**
   * Providers are read only inside get(), not when stored, so dependencies are resolved on each
   * call rather than at construction.
   */
  private final Provider appProvider;

  private final Provider analyticsProvider;

  private final Provider installationsProvider;

  private final Provider remoteAnalyticsProvider;

  private final Provider remoteConfigProvider;

  private final Provider perfConfigProvider;

  private final Provider sessionManagerProvider;

  public PerfServiceProvider(
      Provider appProvider,
      Provider analyticsProvider,
      Provider installationsProvider,
      Provider remoteAnalyticsProvider,
      Provider remoteConfigProvider,
      Provider perfConfigProvider,
      Provider sessionManagerProvider) {
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.installationsProvider = installationsProvider;
    this.remoteAnalyticsProvider = remoteAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.perfConfigProvider = perfConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static PerfServiceProvider create(
      Provider appProvider,
      Provider analyticsProvider,
      Provider installationsProvider,
      Provider remoteAnalyticsProvider,
      Provider remoteConfigProvider,
      Provider perfConfigProvider,
      Provider sessionManagerProvider) {
    return new PerfServiceProvider(
        appProvider,
        analyticsProvider,
        installationsProvider,
        remoteAnalyticsProvider,
        remoteConfigProvider,
        perfConfigProvider,
        sessionManagerProvider);
  }

  /**
   * Always constructs a new PerfService, so any reuse of one instance is up to whoever calls
   * get().
   */
  public static PerfService newPerfService(
      com.google.firebase.f_2 app,
      ComponentProvider analytics,
      InstallationsApi installations,
      ComponentProvider remoteConfigAnalytics,
      RemoteConfigManager remoteConfigManager,
      com.google.firebase.perf.config.a_2 configResolver,
      SessionManager sessionManager) {
    return new PerfService(
        app,
        analytics,
        installations,
        remoteConfigAnalytics,
        remoteConfigManager,
        configResolver,
        sessionManager);
  }

  @Override
  public PerfService get() {
    // A provider whose value has the wrong type throws ClassCastException here, at the first
    // get(), not at construction.
    return newPerfService(
        (com.google.firebase.f_2) appProvider.get(),
        (ComponentProvider) analyticsProvider.get(),
        (InstallationsApi) installationsProvider.get(),
        (ComponentProvider) remoteAnalyticsProvider.get(),
        (RemoteConfigManager) remoteConfigProvider.get(),
        (com.google.firebase.perf.config.a_2) perfConfigProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }
}
