package app.carousel;

import com.seltatix.apps.stock.views.order.menu.MenuFragment;

/**
 * BaseMenuScreen.inject casts its component to this type and calls injectMenuFragment at most once.
 */
public interface MenuDetailAware {
    /**
     * Injects the members of the provided fragment.
     */
    void injectMenuFragment(MenuFragment fragment);
}
