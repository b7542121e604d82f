// Stand-in for Mapbox search's BaseSearchSdkInitializerImpl (mapbox-search-android, not served):
// the shared initializer, reached as BaseSearchSdkInitializerImpl.a, whose a() gives the access token
// that MapboxOptions holds.
package com.mapbox.search.base;

import com.mapbox.common.MapboxOptions;

public final class BaseSearchSdkInitializerImpl {
    public static final BaseSearchSdkInitializerImpl a = new BaseSearchSdkInitializerImpl();

    private BaseSearchSdkInitializerImpl() {
    }

    public String a() {
        return MapboxOptions.accessToken;
    }
}
