/*
 * Supplies the Locale to use and leaves its source to each implementation.
 */
package search.core;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
