package menu;

import com.seltatix.apps.stock.views.order.menu.MenuViewModel;

/** Key of MenuViewModel's provider in the view-model component's map: its class name. */
public final class MenuViewModelBindsKey {
    public static final String key = MenuViewModel.class.getName();

    private MenuViewModelBindsKey() {
    }
}
