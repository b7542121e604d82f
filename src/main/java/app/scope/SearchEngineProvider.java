package app.scope;

import app.offers.OfferApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;

public abstract class SearchEngineProvider implements Factory {
    /**
     * Static, so no instance is needed; the module result goes through checkNotNullFromProvides and is then cast.
     */
    public static OfferApi provideSearchEngine(OkHttpClient context, WalletConfig repository) {
        return (OfferApi) Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideWalletApi(context, repository));
    }
}
