package storedetail;

import com.seltatix.apps.stock.views.store.detail.StoreDetailViewModel;

/** Key of StoreDetailViewModel in an activity's set of view-model keys: its class name. */
public final class StoreDetailViewModelKey {
    public static final String key = StoreDetailViewModel.class.getName();

    private StoreDetailViewModelKey() {
    }
}
