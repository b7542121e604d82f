package app.di;

import app.data.MenuManager;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class MenuManagerProvider implements ProviderFactory {

    /**
     * checkNotNull rejects a null menu manager from the component.
     */
    public static MenuManager provideMenuManager(ServiceComponent serviceComponent) {
        return Preconditions.checkNotNull(serviceComponent.getMenuManager());
    }
}
