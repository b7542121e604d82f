/*
 * Three data source modes exposed through the DataSource interface.
 */
package app.model.common;

import app.location.DataSource;

public enum DataSourceMode implements DataSource {
    ORIGINAL(),
    CACHE(),
    CACHE_PREFERRED();
}
