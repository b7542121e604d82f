package app.carousel;

import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment;

/**
 * Same contract as MenuDetailAware, but the target is a CrossSellDialogFragment.
 */
public interface MenuViewAware {
    /**
     * Injects the members of the provided fragment.
     */
    void injectCrossSellDialogFragment(CrossSellDialogFragment fragment);
}
