/*
 * Injection entry point that supplies the dependencies of an AddOfferFragment.
 */
package app.wallet;

import com.seltatix.apps.stock.views.wallet.AddOfferFragment;

public interface AddOfferInjector {
    void inject(AddOfferFragment fragment);
}
