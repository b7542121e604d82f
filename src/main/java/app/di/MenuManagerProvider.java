/*
 * Returns the MenuManager exposed by a ServiceComponent, throwing NullPointerException instead of
 * passing a null on.
 */
package app.di;

import app.data.MenuManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MenuManagerProvider implements Factory {

    public static MenuManager provideMenuManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getMenuManager());
    }
}
