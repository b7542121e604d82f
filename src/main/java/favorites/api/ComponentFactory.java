/*
 * Wires the favorites API by hand: the builder collects a Context, an OkHttpClient and an
 * ApiConfig, checks that all three are set, and creates a component with a fresh
 * FavoriteApiModule. The component creates the token storage lazily and keeps one per component.
 * It builds a new FavoriteProductApi and FavoriteRepository on every getService call.
 */
package favorites.api;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

import okhttp3.OkHttpClient;
import network.ApiConfig;

public abstract class ComponentFactory {

    public static AppComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements AppComponent.Builder {

        private Context context;

        private OkHttpClient dependencies;

        private ApiConfig config;

        private BuilderImpl() {
        }

        @Override
        public BuilderImpl setContext(Context context) {
            // Setters reject null at once, so build only has to check that each setter was called.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public BuilderImpl setDependencies(OkHttpClient dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public BuilderImpl setConfig(ApiConfig config) {
            this.config = Preconditions.checkNotNull(config);
            return this;
        }

        @Override
        public AppComponent build() {
            // Each required value must have been set; a missing one throws an exception that names
            // its class.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(config, ApiConfig.class);
            Preconditions.checkBuilderRequirement(dependencies, OkHttpClient.class);
            // A new FavoriteApiModule is made on each build, so separate components share no
            // module instance.
            return new ComponentImpl(new FavoriteApiModule(), context, config, dependencies);
        }
    }

    private static final class ComponentImpl implements AppComponent {

        private final OkHttpClient dependencies;

        private final ApiConfig config;

        private final FavoriteApiModule module;

        private final ComponentImpl self = this;

        Provider<Context> contextProvider;

        Provider<AuthTokenStorage> authProvider;

        private ComponentImpl(FavoriteApiModule module, Context contextParam,
                              ApiConfig configParam, OkHttpClient dependenciesParam) {

            this.module = module;
            this.dependencies = dependenciesParam;
            this.config = configParam;
            initialize(module, contextParam, configParam, dependenciesParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final FavoriteApiModule module, final Context contextParam,
                                final ApiConfig configParam, final OkHttpClient dependenciesParam) {

            this.contextProvider = InstanceFactory.create(contextParam);
            // DoubleCheck makes the token storage lazy and creates it at most once per component,
            // so every getService call reuses it.
            this.authProvider = DoubleCheck.provider(AuthProvider.create(module,contextProvider));

        }

        @Override
        public FavoriteRepository getService() {
            // The repository is not cached: each call builds a new core API and a new repository,
            // and reuses only the stored token storage.
            return ServiceModule.provideService(module, createCore(), authProvider.get());
        }

        FavoriteProductApi createCore() {
            // Called on each getService, using the HTTP client and config given to the builder.
            return CoreModule.provideCore(module, dependencies, config);
        }
    }
}
