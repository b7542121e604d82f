/*
 * Injection entry point that fills a ChangeStoreFragment's dependencies.
 */
package stock.change;

import com.seltatix.apps.stock.views.change.ChangeStoreFragment;

public interface ChangeStoreInjector {
    void injectChangeStoreFragment(ChangeStoreFragment changeStoreFragment);
}
