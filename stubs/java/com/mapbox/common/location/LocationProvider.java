// Stand-in for Mapbox common's LocationProvider (com.mapbox.common, not served): the type the search
// set-up passes on; the app's own location source provides it.
package com.mapbox.common.location;

public interface LocationProvider {
}
