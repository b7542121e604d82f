/*
 * Builds a Dagger-style component that turns one PerfComponent module into a single shared
 * PerfService. Callers must call builder(), then setModule, then build. build checks that the
 * module was set, and the component's constructor wires seven module-backed providers into the
 * PerfServiceProvider factory.
 */
package app.di2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import perf.di.EventLoggerProvider;
import perf.di.FirebaseAppProvider;
import perf.di.PerfComponent;
import perf.di.PerfConfigProvider;
import perf.di.PrimaryHandleProvider;
import perf.di.RemoteConfigProvider;
import perf.di.SecondaryHandleProvider;
import perf.di.SessionManagerProvider;
import fenvonex.PerfService;
import fenvonex.PerfServiceProvider;

public abstract class ComponentFactory {
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {

    private PerfComponent module;

    private ComponentBuilder() {
    }

    public ComponentBuilder setModule(PerfComponent module) {
      // Rejects null immediately through Dagger's checkNotNull, which throws NullPointerException,
      // instead of failing later inside build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Component build() {
      // Throws IllegalStateException when setModule was never called.
      Preconditions.checkBuilderRequirement(module, PerfComponent.class);
      return new ComponentImpl(module);
    }
  }

  private static final class ComponentImpl implements Component {
    private final ComponentImpl self = this;

    private Provider cacheProvider;

    private Provider networkProvider;

    private Provider storeProvider;

    private Provider authProvider;

    private Provider configProvider;

    private Provider clientProvider;

    private Provider apiProvider;

    private Provider cacheManagerProvider;

    private ComponentImpl(PerfComponent moduleParam) {
      initialize(moduleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PerfComponent moduleParam) {
      // Field names do not describe their contents: cacheProvider holds the Firebase app provider
      // and networkProvider the primary handle provider, and so on down to apiProvider, which
      // holds the session manager provider.
      this.cacheProvider = FirebaseAppProvider.create(moduleParam);
      this.networkProvider = PrimaryHandleProvider.create(moduleParam);
      this.storeProvider = EventLoggerProvider.create(moduleParam);
      this.authProvider = SecondaryHandleProvider.create(moduleParam);
      this.configProvider = RemoteConfigProvider.create(moduleParam);
      this.clientProvider = PerfConfigProvider.create(moduleParam);
      this.apiProvider = SessionManagerProvider.create(moduleParam);
      // the service is created once and then reused
      this.cacheManagerProvider = DoubleCheck.provider(PerfServiceProvider.create(cacheProvider, networkProvider, storeProvider, authProvider, configProvider, clientProvider, apiProvider));
    }

    @Override
    public PerfService getComponent() {
      // Every call returns the same PerfService for this component instance, built on the first
      // call.
      return (PerfService) cacheManagerProvider.get();
    }
  }
}
