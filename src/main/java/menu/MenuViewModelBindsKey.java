package menu;

import app.carousel.CheckoutViewModel;

/** Key of the menu's view model (app.carousel.CheckoutViewModel, the component's MenuViewModel)'s provider in the view-model component's map: its class name. */
public final class MenuViewModelBindsKey {
    public static final String key = CheckoutViewModel.class.getName();

    private MenuViewModelBindsKey() {
    }
}
