/*
 * Returns serviceComponent's MenuService; checkNotNullFromProvides throws NullPointerException
 * when the provider yields null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import services.MenuService;

public abstract class MenuServiceAccessor implements Factory {
    public static MenuService getMenuService(ServiceComponent serviceComponent) {
        return (MenuService) Preconditions.checkNotNullFromProvides(serviceComponent.menuService());
    }
}
