package storehours;

import com.seltatix.apps.stock.views.store.detail.StoreDetailFragment;

/** Injects StoreDetailFragment; the fragment component implements it. */
public interface StoreDetailFragmentInjector {
    void inject(StoreDetailFragment fragment);
}
