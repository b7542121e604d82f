package app.locator;

/**
 * Gives the current LocatorService. Nothing in the app registers one, so get() answers null, as
 * app.data.DefaultServiceLocator.getDefaultLocator() does.
 */
public final class LocatorProvider {
    private LocatorProvider() {
    }

    public static LocatorService get() {
        return null;
    }
}
