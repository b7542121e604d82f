package app.geo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import rx.Observable;

/**
 * The device's location for the store lists: whether it may be read, its last known fix, and
 * the box around a point.
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    /** True when the app holds a location permission and a location provider is on. */
    public static boolean isLocationAvailable(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Emits the newest last-known fix of the enabled providers, or completes empty without one. */
    public static Observable<Location> lastKnownLocation(Context context) {
        return Observable.fromCallable(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        }).filter(location -> location != null);
    }

    /** The square whose corners lie radiusMeters from center, to the south-west and north-east. */
    public static LatLngBounds boundsAround(LatLng center, double radiusMeters) {
        double diagonal = radiusMeters * Math.sqrt(2.0);
        return new LatLngBounds(SphericalUtil.computeOffset(center, diagonal, 225.0),
                SphericalUtil.computeOffset(center, diagonal, 45.0));
    }
}
