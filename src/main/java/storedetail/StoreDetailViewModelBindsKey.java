package storedetail;

import com.seltatix.apps.stock.views.store.detail.StoreDetailViewModel;

/** Key of StoreDetailViewModel's provider in the view-model component's map: its class name. */
public final class StoreDetailViewModelBindsKey {
    public static final String key = StoreDetailViewModel.class.getName();

    private StoreDetailViewModelBindsKey() {
    }
}
