/*
 * Geometry on a sphere of the mean Earth radius: distanceMeters turns the haversine central angle
 * between two points into meters, and destination goes from a start point, distance and heading to
 * an end point.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

public abstract class GeoDistance {

	// 6.371009E06 is the mean Earth radius in meters.
	public static double distanceMeters(LatLng latLng1, LatLng latLng2) {
		return centralAngle(latLng1, latLng2) * 6.371009E06;
	}

	/**
	 * Point reached by travelling {@code distance} meters from {@code latLng} on the given
	 * heading in degrees.
	 */
	public static LatLng destination(LatLng latLng, double distance, double heading) {
		// Turns meters into an angle in radians; 6,371,009 m becomes 1 rad.
		distance /= 6.371009E06;

		heading = Math.toRadians(heading);

		double latitude = Math.toRadians(latLng.latitude);
		double longitude = Math.toRadians(latLng.longitude);

		double distanceCos = Math.cos(distance);
		double distanceSin = Math.sin(distance);

		double latitudeSin = Math.sin(latitude);
		double latitudeCos = Math.cos(latitude);

		double sum = latitudeSin * distanceCos + latitudeCos * distanceSin * Math.cos(heading);

		// Longitude is not wrapped here; LatLng's constructor brings it back into the -180 to 180
		// range.
		return new LatLng(Math.toDegrees(Math.asin(sum)), Math.toDegrees(longitude + Math
				.atan2(distanceSin * latitudeCos * Math.sin(heading), distanceCos - latitudeSin * sum)));
	}

	static double centralAngle(LatLng latLng1, LatLng latLng2) {
		return centralAngleRadians(Math.toRadians(latLng1.latitude), Math.toRadians(latLng1.longitude),
				Math.toRadians(latLng2.latitude), Math.toRadians(latLng2.longitude));
	}

	private static double centralAngleRadians(double latitude1, double longitude1, double latitude2,
			double longitude2) {
		// Example: two points one degree of latitude apart on one meridian give about 0.017453
		// rad, which distanceMeters turns into about 111,195 m.
		return HaversineMath.inverseHaversine(HaversineMath.haversineDistance(latitude1, latitude2,
				longitude1 - longitude2));
	}

}
