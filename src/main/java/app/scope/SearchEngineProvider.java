package app.scope;

import app.offers.OfferApi;

import kk.d0_2;

public abstract class SearchEngineProvider implements fj.b_2 {
    /**
     * Static, so no instance is needed; the module result goes through fj.e_2.d and is then cast.
     */
    public static OfferApi provideSearchEngine(d0_2 context, AppInfo repository) {
        return (OfferApi) fj.e_2.d(WalletModule.INSTANCE.createWalletApi(context, repository));
    }
}
