package app.wallet;

import com.seltatix.apps.stock.views.wallet.OffersWalletFragment;

/**
 * Injection entry point that supplies the dependencies of an OffersWalletFragment.
 */
public interface OffersWalletInjector {
    void inject(OffersWalletFragment fragment);
}
