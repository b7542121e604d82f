package app.scope;

import app.offers.OfferApi;

import okhttp3.OkHttpClient;

public abstract class SearchEngineProvider implements dagger.internal.Factory {
    /**
     * Static, so no instance is needed; the module result goes through fj.e_2.d and is then cast.
     */
    public static OfferApi provideSearchEngine(OkHttpClient context, ScopeConfig repository) {
        return (OfferApi) dagger.internal.Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideWalletApi(context, repository));
    }
}
