package menu;

import com.seltatix.apps.stock.views.order.menu.MenuViewModel;

/** Key of MenuViewModel in an activity's set of view-model keys: its class name. */
public final class MenuViewModelKey {
    public static final String key = MenuViewModel.class.getName();

    private MenuViewModelKey() {
    }
}
