// Stand-in for Mapbox common's MapboxOptions (com.mapbox.common, not served): holds the access token.
package com.mapbox.common;

public final class MapboxOptions {
    public static String accessToken;

    private MapboxOptions() {
    }
}
