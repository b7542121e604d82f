package menu;

/** Key of MenuViewModel's provider in the view-model component's map: its class name. */
public final class MenuViewModelBindsKey {
    public static final String key = MenuViewModel.class.getName();

    private MenuViewModelBindsKey() {
    }
}
