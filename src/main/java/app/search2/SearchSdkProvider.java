/*
 * Creates search SDK providers through a singleton Factory, reachable as
 * SearchSdkProvider.factory. createDefault hands the location provider to
 * SearchEngines.factory.create together with the result of BaseSearchSdkInitializerImpl.a.a() and
 * the SEARCH_BOX API type.
 */
package app.search2;

import com.mapbox.common.location.LocationProvider;
import com.mapbox.search.base.BaseSearchSdkInitializerImpl;
import com.mapbox.search.internal.bindgen.ApiType;

import location.DefaultLocationSource;

public interface SearchSdkProvider {
    public static final Factory factory = Factory.INSTANCE;

    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        // Falls back to the default location provider when bit 0 of the mask is set.
        public static SearchSdkProvider createDefault$default(Factory factory, LocationProvider locationProvider, int mask, Object obj) {
            // The trailing Object is ignored; a mask of 1 swaps in the provider from
            // DefaultLocationSource, and a mask of 0 keeps the argument.
            return factory.createDefault((mask & 1) != 0 ? DefaultLocationSource.getLocationProvider() : locationProvider);
        }

        public final SearchSdkProvider createDefault(LocationProvider locationProvider) {
            return SearchEngines.factory.create(BaseSearchSdkInitializerImpl.a.a(), locationProvider, ApiType.SEARCH_BOX);
        }
    }
}
