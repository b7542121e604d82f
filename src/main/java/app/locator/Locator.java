/*
 * A static accessor that returns whatever LocatorService LocatorProvider.get() supplies.
 */
package app.locator;

public abstract class Locator {

    public static final LocatorService current() {
        return LocatorProvider.get();
    }

}
