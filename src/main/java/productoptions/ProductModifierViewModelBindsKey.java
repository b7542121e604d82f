package productoptions;

import com.seltatix.apps.stock.views.order.productV2.fragments.ProductModifierViewModel;

/** Key of ProductModifierViewModel's provider in the view-model component's map: its class name. */
public final class ProductModifierViewModelBindsKey {
    public static final String key = ProductModifierViewModel.class.getName();

    private ProductModifierViewModelBindsKey() {
    }
}
