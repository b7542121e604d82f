package app.carousel;

import com.seltatix.apps.stock.views.order.menu.MainMenuFragment;

/**
 * BaseMenuFragment.inject casts its component to this type and calls it once per instance.
 */
public interface MenuFragmentInjector {
    /**
     * Instructs Hilt to inject the members of the provided fragment.
     */
    void injectFragment(MainMenuFragment mainMenuFragment);
}
