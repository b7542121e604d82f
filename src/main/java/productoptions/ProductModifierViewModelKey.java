package productoptions;

import com.seltatix.apps.stock.views.order.productV2.fragments.ProductModifierViewModel;

/** Key of ProductModifierViewModel in an activity's set of view-model keys: its class name. */
public final class ProductModifierViewModelKey {
    public static final String key = ProductModifierViewModel.class.getName();

    private ProductModifierViewModelKey() {
    }
}
