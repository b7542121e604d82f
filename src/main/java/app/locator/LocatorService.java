package app.locator;

/**
 * The services that Locator.current() hands out.
 */
public interface LocatorService {
}
