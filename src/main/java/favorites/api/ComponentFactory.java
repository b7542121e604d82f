package favorites.api;

import android.content.Context;

import com.seltatix.nomnomsdk.auth.AuthTokenStorage;

import kk.HttpClient;
import xc.AppConfig;

public abstract class ComponentFactory {

    /**
     * Each call returns a fresh builder. Context, dependencies and config must all be set before
     * build.
     */
    public static AppComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements AppComponent.Builder {

        private Context context;

        private HttpClient dependencies;

        private AppConfig config;

        private BuilderImpl() {
        }

        @Override
        public BuilderImpl setContext(Context context) {
            this.context = fj.e_2.b(context);
            return this;
        }

        @Override
        public BuilderImpl setDependencies(HttpClient dependencies) {
            this.dependencies = fj.e_2.b(dependencies);
            return this;
        }

        @Override
        public BuilderImpl setConfig(AppConfig config) {
            this.config = fj.e_2.b(config);
            return this;
        }

        @Override
        public AppComponent build() {
            // All three fields go through this check with their types before any component is
            // built.
            fj.e_2.a(context, Context.class);
            fj.e_2.a(config, AppConfig.class);
            fj.e_2.a(dependencies, HttpClient.class);
            // Each build gets its own FavoriteApiModule, so separately built components share no
            // module.
            return new ComponentImpl(new FavoriteApiModule(), context, config, dependencies);
        }
    }

    private static final class ComponentImpl implements AppComponent {

        private final HttpClient dependencies;

        private final AppConfig config;

        private final FavoriteApiModule module;

        private final ComponentImpl self = this;

        fj.f_2<Context> contextProvider;

        fj.f_2<AuthTokenStorage> authProvider;

        private ComponentImpl(FavoriteApiModule module, Context contextParam,
                              AppConfig configParam, HttpClient dependenciesParam) {

            this.module = module;
            this.dependencies = dependenciesParam;
            this.config = configParam;
            // Runs last, after the fields are assigned.
            initialize(module, contextParam, configParam, dependenciesParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final FavoriteApiModule module, final Context contextParam,
                                final AppConfig configParam, final HttpClient dependenciesParam) {

            this.contextProvider = fj.c_2.a(contextParam);
            // The auth provider is set up once per component and reads the context through
            // contextProvider.
            this.authProvider = fj.a_2.b(AuthProvider.create(module,contextProvider));

        }

        @Override
        public FavoriteRepository getService() {
            // Every call asks the module again for both the core API and the repository. Nothing
            // is cached here.
            return ServiceModule.provideService(module, createCore(), authProvider.get());
        }

        FavoriteProductApi createCore() {
            // Uses the client and config captured when build was called.
            return CoreModule.provideCore(module, dependencies, config);
        }
    }
}
