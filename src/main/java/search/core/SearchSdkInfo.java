/*
 * A single shared instance describing the search SDK. getVersion returns a fixed name and version
 * string, and getSdkInformation builds a new SdkInformation from the same name and version plus a
 * package name on every call.
 */
package search.core;

import com.mapbox.common.SdkInformation;

public final class SearchSdkInfo {
    public static final SearchSdkInfo INSTANCE;
    private static final String VERSION;

    static {
        INSTANCE = new SearchSdkInfo();
        // Must stay in step with the name and version passed in getSdkInformation.
        VERSION = "search-sdk-android/2.16.1";
    }

    private SearchSdkInfo() {
    }

    public final String getVersion() {
        return VERSION;
    }

    public final SdkInformation getSdkInformation() {
        return new SdkInformation("search-sdk-android", "2.16.1", "com.mapbox.search");
    }
}
