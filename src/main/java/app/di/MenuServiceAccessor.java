package app.di;

import entry.EntryPointLookup;
import entry.EntryPointMarker;
import services.MenuService;

public abstract class MenuServiceAccessor implements EntryPointMarker {
    /**
     * Unwraps the menu service through EntryPointLookup.get; a result of any other type throws
     * ClassCastException.
     */
    public static MenuService getMenuService(ServiceComponent serviceComponent) {
        return (MenuService) EntryPointLookup.get(serviceComponent.menuService());
    }
}
