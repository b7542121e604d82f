package menu;

import app.carousel.CheckoutViewModel;

/** Key of the menu's view model (app.carousel.CheckoutViewModel, the component's MenuViewModel) in an activity's set of view-model keys: its class name. */
public final class MenuViewModelKey {
    public static final String key = CheckoutViewModel.class.getName();

    private MenuViewModelKey() {
    }
}
