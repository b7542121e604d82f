/*
 * Adds a service configuration getter on top of PlacesHistoryManager.
 */
package app.search;

import ta.e_2;

public interface ServiceProvider extends PlacesHistoryManager {
    e_2 getServiceConfig();
}
