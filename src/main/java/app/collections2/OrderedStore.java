/*
 * Local data source backed by a LinkedHashMap, so entries iterate in insertion order.
 */
package app.collections2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.checkout2.LocalDataSource;

public final class OrderedStore implements LocalDataSource {
    private final Map entries = new LinkedHashMap();
}
